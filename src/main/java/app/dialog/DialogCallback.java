package app.dialog;

/**
 * The two answers of a ConfirmDialog.
 */
public interface DialogCallback {
    void onConfirm();

    void onCancel();
}
