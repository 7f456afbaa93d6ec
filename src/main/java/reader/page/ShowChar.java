package reader.page;

import android.graphics.Point;

/**
 * A character with its on-screen rendering metadata.
 * <p>
 * Each {@code ShowChar} represents a single character as it appears
 * on the rendered page, along with its corner positions, its index
 * and its width.
 * </p>
 *
 * @see ShowLine
 */
public final class ShowChar {

    /**
     * The character at this position.
     * Defaults to space.
     */
    public char charData;

    /**
     * Top-left corner coordinates of the character's bounding box.
     */
    public Point topLeft;

    /**
     * Top-right corner coordinates of the character's bounding box.
     */
    public Point topRight;

    /**
     * Bottom-left corner coordinates of the character's bounding box.
     */
    public Point bottomLeft;

    /**
     * Bottom-right corner coordinates of the character's bounding box.
     */
    public Point bottomRight;

    /**
     * Width of this character.
     */
    public float charWidth;

    /**
     * Index of this character.
     */
    public int index;

    /**
     * Constructor.
     */
    public ShowChar() {
        // Only the character gets a default. The corner points stay null until set, and toString
        // prints them as "null".
        this.charData = ' ';
    }

    /**
     * Returns a debug string representation of this character
     * including its data, a fixed selection flag, corner coordinates,
     * width, and index.
     *
     * @return human-readable description
     */
    @Override
    public final String toString() {
        // For example: "ShowChar [chardata=a, Selected=false, TopLeftPosition=Point(0, 0), ...]".
        // The Point values use Android's Point.toString.
        StringBuilder sb = new StringBuilder("ShowChar [chardata=");
        sb.append(this.charData);
        sb.append(", Selected=");
        // The class keeps no selection state, so this always prints false.
        sb.append(false);
        sb.append(", TopLeftPosition=");
        sb.append(this.topLeft);
        sb.append(", TopRightPosition=");
        sb.append(this.topRight);
        sb.append(", BottomLeftPosition=");
        sb.append(this.bottomLeft);
        sb.append(", BottomRightPosition=");
        sb.append(this.bottomRight);
        sb.append(", charWidth=");
        sb.append(this.charWidth);
        sb.append(", Index=");
        sb.append(this.index);
        sb.append("]");
        return sb.toString();
    }
}
