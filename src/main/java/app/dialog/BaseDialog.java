package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import com.jisuxs.jsrdapp.R;

/**
 * Base of the app's dialogs: the content comes from getLayoutId(), the subclass finds its views in
 * bindViews() and may size the window in applyWindowStyle().
 */
public abstract class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context, R.style.BaseDialog);
    }

    public abstract int getLayoutId();

    public abstract void bindViews(View view);

    public int getBackgroundRes() {
        return R.drawable.bg_dialog;
    }

    public void applyWindowStyle() {
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(getBackgroundRes());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated against a parent so that the layout's own width is kept.
        View view = getLayoutInflater().inflate(getLayoutId(), new FrameLayout(getContext()), false);
        setContentView(view, view.getLayoutParams());
        bindViews(view);
        applyWindowStyle();
    }
}
