/*
 * Routes a dialog button click to the matching DialogActionListener callback, chosen by a fixed
 * click type, and then dismisses the dialog.
 */
package app.dialog;

import android.view.View;

public final class DialogButtonClickListener implements View.OnClickListener {
    public final int clickType;
    public final UpgradeDialog dialog;
    public final DialogActionListener listener;

    public DialogButtonClickListener(UpgradeDialog dialog, DialogActionListener listener, int clickType) {
        this.clickType = clickType;
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        // Type 0 calls onFirstAction, 1 calls onSecondAction, and any other value falls to
        // onDefaultAction. Every branch calls the listener before dismissing.
        switch (clickType) {
            case 0:
                listener.onFirstAction();
                dialog.dismiss();
                break;
            case 1:
                listener.onSecondAction();
                dialog.dismiss();
                break;
            default:
                listener.onDefaultAction();
                dialog.dismiss();
                break;
        }
    }
}
