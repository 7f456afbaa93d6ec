/*
 * Turns the BufferedReader held by a SourceSequence into a lazy line iterator: hasNext reads one
 * line ahead into nextLine, and next returns that line and clears it.
 */
package text.lines

import java.io.BufferedReader
import java.util.NoSuchElementException

class LineIterator(
    val sequence: SourceSequence,
) : Iterator<String> {
    var nextLine: String? = null
    var finished = false

    override fun hasNext(): Boolean {
        // Once readLine returns null, finished stays true and the reader is not read again.
        if (nextLine == null && !finished) {
            nextLine = (sequence.source as BufferedReader).readLine()
            if (nextLine == null) {
                finished = true
            }
        }
        return nextLine != null
    }

    override fun next(): String {
        if (!hasNext()) throw NoSuchElementException()
        val result = nextLine!!
        nextLine = null
        return result
    }
}
