/*
 * Wraps one source object and builds its iterator by kind: 0 reads lines from a BufferedReader, 1
 * runs a sequence-builder block, 2 returns a given iterator, 3 splits a string into lines, and any
 * other kind iterates an Iterable.
 */
package text.lines

class SourceSequence : Sequence<Any?> {
    // Selects how the iterator is built from source.
    val kind: Int
    val source: Any?

    constructor(source: Any?, kind: Int) {
        this.kind = kind
        this.source = source
    }

    /**
     * The block constructor always selects kind 1.
     */
    constructor(block: suspend SequenceScope<Any?>.() -> Unit) {
        kind = 1
        source = block
    }

    override fun iterator(): Iterator<Any?> {
        return when (kind) {
            0 -> LineIterator(this)
            1 -> iterator(source as suspend SequenceScope<Any?>.() -> Unit)
            2 -> source as Iterator<Any?>
            3 -> (source as String).lineSequence().iterator()
            else -> (source as Iterable<Any?>).iterator()
        } as Iterator<Any?>
    }
}
