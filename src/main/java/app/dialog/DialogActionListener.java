/*
 * Three callbacks that a dialog's buttons invoke, one for each kind of chosen action.
 */
package app.dialog;

public interface DialogActionListener {
    void onDefaultAction();
    void onFirstAction();
    void onSecondAction();
}
