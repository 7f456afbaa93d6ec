package reader.page;

import java.util.ArrayList;
import java.util.Iterator;

import app.util.ListUtils;

/**
 * A row of characters (ShowChar) ready for rendering.
 * <p>
 * Wraps an {@code ArrayList} of positioned characters
 * and provides {@link #getText()} to reconstruct the plain string.
 * </p>
 *
 * @see ShowChar
 */
public final class ShowLine {

    /**
     * The ordered list of characters in this line.
     */
    public ArrayList chars;

    /**
     * Constructor.
     */
    public ShowLine() {
    }

    /**
     * Returns the plain string content of this line,
     * concatenated in list order.
     *
     * @return the line's text, or empty string if no characters
     *
     * @see ShowChar
     */
    public final String getText() {
        // A null or empty list gives "", never null.
        ArrayList chars = this.chars;
        if (chars == null || chars.isEmpty()) {
            return "";
        }
        Iterator iterator = chars.iterator();
        String text = "";
        while (iterator.hasNext()) {
            // Every element must be a ShowChar, or this cast throws ClassCastException.
            ShowChar showChar = (ShowChar) iterator.next();
            char charData = showChar.charData;
            // Characters are joined in list order with no separator. For example, 'a' then 'b'
            // gives "ab".
            text = text + charData;
        }
        return text;
    }

    /**
     * Returns a debug string representation of this line,
     * showing the text content.
     *
     * @return human-readable description
     */
    @Override
    public final String toString() {
        return ListUtils.concat("ShowLine [Linedata=", this.getText(), "]");
    }
}
