package app.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.gallarex.booker.data.Configs;
import com.jisuxs.jsrdapp.R;

/**
 * Kind 1 is the selector dialog: a title and two options (a third one when thirdLayout is shown).
 * A tap on an option runs the listener's first, second or default action and closes the dialog.
 * Kind 2 is the upgrade popup: the config's version text with a close and a download/open button.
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
    public TextView thirdOption;
    public View thirdLayout;
    /** Upgrade popup: the stored config, whether its app is installed, whether close is allowed. */
    public Configs config;
    public boolean appInstalled;
    public boolean canClose;
    public View upgradeClose;
    public TextView upgradeButton;

    public UpgradeDialog(Context context, int kind) {
        super(context);
        this.kind = kind;
        // The views are there before show(), so callers can set their texts first.
        create();
    }

    @Override
    public int getLayoutId() {
        return kind == 2 ? R.layout.dialog_levelup : R.layout.dialog_selector;
    }

    @Override
    public void bindViews(View view) {
        if (kind == 2) {
            setCancelable(false);
            setCanceledOnTouchOutside(false);
            titleView = view.findViewById(R.id.title);
            contentView = view.findViewById(R.id.content);
            upgradeClose = view.findViewById(R.id.iv_close);
            upgradeButton = view.findViewById(R.id.tvDown);
            upgradeClose.setOnClickListener(new UpdatePopupClickListener(this, 0));
            upgradeButton.setOnClickListener(new UpdatePopupClickListener(this, 1));
            return;
        }
        titleView = view.findViewById(R.id.tvDialogTitle);
        contentView = view.findViewById(R.id.tv_selector_top);
        selectorBottom = view.findViewById(R.id.tv_selector_bottom);
        thirdOption = view.findViewById(R.id.tv_thirdItem);
        thirdLayout = view.findViewById(R.id.layout_third);
    }

    /**
     * Fills the upgrade popup; the close button shows only when the upgrade may be put off.
     */
    public void setUpgrade(Configs config, boolean installed, boolean closable) {
        this.config = config;
        appInstalled = installed;
        canClose = closable;
        titleView.setText(R.string.leveluptitle);
        contentView.setText(config.app_info.ver_info);
        upgradeButton.setText(installed ? R.string.open_app : R.string.levelup);
        upgradeClose.setVisibility(closable ? View.VISIBLE : View.GONE);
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
        thirdOption.setOnClickListener(new DialogButtonClickListener(this, listener, 2));
    }
}
