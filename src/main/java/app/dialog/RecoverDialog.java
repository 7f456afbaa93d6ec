package app.dialog;

import android.content.Context;

/**
 * Offers to bring back the bookshelf of an earlier install.
 */
public final class RecoverDialog {
    public final Context context;

    public RecoverDialog(Context context) {
        this.context = context;
    }

    public void checkAndRecover() {
    }
}
