package app.tags;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.dl7.tag.TagEditView;
import com.dl7.tag.TagLayout;

/**
 * A {@link TextView.OnEditorActionListener} that, when Enter is pressed in the given
 * {@link TagEditView}, adds its text as a tag to the parent {@link TagLayout},
 * clears the field and hides the soft keyboard.
 */
public final class TagEditorActionListener implements TextView.OnEditorActionListener {
    /**
     * Its parent must be a TagLayout, or the cast below throws.
     */
    public final TagEditView editView;

    public TagEditorActionListener(TagEditView editView) {
        this.editView = editView;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // IME_NULL with a key event means the Enter key, not an editor action button.
        if (actionId == EditorInfo.IME_NULL && event != null) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                // Only key-down is handled, so one Enter press adds the tag once.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (!TextUtils.isEmpty(editView.getText())) {
                        ((TagLayout) editView.getParent()).b(editView.getText().toString());
                        // Cleared after the text is passed on, so the next tag starts empty.
                        editView.setText("");
                        InputMethodManager imm = (InputMethodManager)
                                editView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        // The keyboard is hidden only while the input method is active.
                        if (imm.isActive()) {
                            imm.hideSoftInputFromWindow(editView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        }
                    }
                    // Enter key-down is consumed even when the text is empty.
                    return true;
                }
            }
        }
        return false;
    }
}
