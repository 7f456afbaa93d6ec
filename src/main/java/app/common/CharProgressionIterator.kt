/*
 * Walks chars from first toward last by step, returns last itself and then stops; an empty
 * progression starts with no more elements.
 */
package app.common

internal class CharProgressionIterator(first: Char, last: Char, val step: Int) : Iterator<Char> {
    private val end = last.code
    private var hasMore = if (step > 0) first <= last else first >= last ///是否有下一个
    private var next = if (hasMore) first.code else last.code ///下次返回的

    override fun hasNext(): Boolean = hasMore

    override fun next(): Char {
        val value = next
        // Reaching end ends iteration, e.g. 'a' to 'c' by 1 yields 'a', 'b', 'c'.
        if (value == end) {///如果正在最后一个
            if (!hasMore) throw NoSuchElementException()///next已经遍历完成，不能在返回
            hasMore = false//如果当前等于最后一个，那么就不再有更多了
        } else {
            next += step
        }
        return value.toChar()
    }
}
