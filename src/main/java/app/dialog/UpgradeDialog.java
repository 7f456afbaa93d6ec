package app.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jisuxs.jsrdapp.R;

/**
 * The selector dialog: a title and two options (a third one when thirdLayout is shown). A tap on
 * an option runs the listener's first, second or default action and closes the dialog.
 */
public class UpgradeDialog extends BaseDialog {
    /**
     * True when the caller marks the current option itself; otherwise setOptions marks the top
     * option when multiSelect is true and the bottom one when it is false.
     */
    public static boolean selected;
    public static boolean multiSelect;

    public final int kind;
    public TextView titleView;
    public TextView contentView;
    public TextView selectorBottom;
    public TextView closeButton;
    public View thirdLayout;

    public UpgradeDialog(Context context, int kind) {
        super(context);
        this.kind = kind;
        // The views are there before show(), so callers can set their texts first.
        create();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_selector;
    }

    @Override
    public void bindViews(View view) {
        titleView = view.findViewById(R.id.tvDialogTitle);
        contentView = view.findViewById(R.id.tv_selector_top);
        selectorBottom = view.findViewById(R.id.tv_selector_bottom);
        closeButton = view.findViewById(R.id.tv_thirdItem);
        thirdLayout = view.findViewById(R.id.layout_third);
    }

    public void setOptions(int top, int bottom) {
        String topText = getContext().getString(top);
        String bottomText = getContext().getString(bottom);
        if (!selected) {
            String mark = getContext().getString(R.string.selector);
            if (multiSelect) {
                topText = String.format(mark, topText);
            } else {
                bottomText = String.format(mark, bottomText);
            }
            contentView.setSelected(multiSelect);
            selectorBottom.setSelected(!multiSelect);
        }
        contentView.setText(topText);
        selectorBottom.setText(bottomText);
    }

    public void setListeners(DialogActionListener listener) {
        contentView.setOnClickListener(new DialogButtonClickListener(this, listener, 0));
        selectorBottom.setOnClickListener(new DialogButtonClickListener(this, listener, 1));
        closeButton.setOnClickListener(new DialogButtonClickListener(this, listener, 2));
    }
}
