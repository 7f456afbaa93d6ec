package app.dialog;

import android.content.Context;
import android.view.View;

import com.jisuxs.jsrdapp.R;

/**
 * A question with cancel and confirm; the callback hears the answer and the dialog closes. Kind 2
 * is the rate-the-app popup, whose confirm view is the star bar and whose cancel is its close.
 */
public class ConfirmDialog extends BaseDialog {
    public final int kind;
    public View titleView;
    public View descView;
    public View cancelView;
    public View confirmView;
    public DialogCallback callback;

    public ConfirmDialog(Context context, int kind) {
        super(context);
        this.kind = kind;
        // The views are there before show(), so callers can set their texts first.
        create();
    }

    @Override
    public int getLayoutId() {
        return kind == 2 ? R.layout.dialog_score : R.layout.dialog_conform;
    }

    @Override
    public void bindViews(View view) {
        titleView = view.findViewById(R.id.title);
        descView = view.findViewById(R.id.tv_desc);
        cancelView = view.findViewById(R.id.cancel);
        confirmView = view.findViewById(R.id.confirm);
        cancelView.setOnClickListener(v -> {
            dismiss();
            if (callback != null) {
                callback.onCancel();
            }
        });
        confirmView.setOnClickListener(v -> {
            dismiss();
            if (callback != null) {
                callback.onConfirm();
            }
        });
    }

    public void setCallback(DialogCallback callback) {
        this.callback = callback;
    }
}
