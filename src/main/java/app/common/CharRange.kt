/*
 * Closed char range over the first and last that CharProgression holds, in which every empty range
 * counts as equal.
 */
package app.common

public class CharRange(start: Char, endInclusive: Char) : CharProgression(start, endInclusive), ClosedRange<Char> {

    override val start: Char get() = first
    override val endInclusive: Char get() = last

    override fun isEmpty(): Boolean = first > last

    override fun equals(other: Any?): Boolean =
        other is CharRange && (isEmpty() && other.isEmpty() ||
                first == other.first && last == other.last)

    /**
     * Empty ranges share hash -1, while 'a'..'c' gives 31*97+99 = 3106.
     */
    override fun hashCode(): Int =
        if (isEmpty()) -1 else (31 * first.code + last.code)


    override fun toString(): String = "$first..$last"


    companion object {

        const val ZERO: Int = 0

        init {
            // builds an empty range (start after end) when the class loads
            CharRange('\u0001', '\u0000')
        }

    }

}
