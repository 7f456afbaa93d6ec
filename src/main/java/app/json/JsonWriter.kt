/*
 * Appends JSON text to a TextBuffer held in buffer. Every write method casts buffer to TextBuffer,
 * then either appends a string or writes chars straight into its content array and moves length.
 * kind records which constructor was used and only changes toString. Kind 3 keeps a String in
 * buffer, so writes on such an instance fail at the cast.
 */
package app.json

import app.booker.misc.TextBuffer
import kotlinx.serialization.json.internal.H_2

class JsonWriter {
    @JvmField
    var applink: Boolean = false
    @JvmField
    var buffer: Any? = null
    @JvmField
    val kind: Int

    constructor(kind: Int) {
        this.kind = kind
    }

    constructor(buffer: TextBuffer) {
        kind = 1
        this.buffer = buffer
        applink = true
    }

    constructor(applink: String?, applink1: Boolean) {
        kind = 3
        this.buffer = applink
        this.applink = applink1
    }


    fun enableApplink() {
        applink = true
    }

    fun disableApplink() {
        applink = false
    }


    fun clearApplink() {
        applink = false
    }

    fun flush() {
    }

    fun release() {
    }

    /**
     * For kind 3, applink true with buffer "x" gives "Applink(x)", and a null buffer leaves only
     * the label; other kinds use Object's toString.
     */
    override fun toString(): String =
        when (kind) {
            3 -> {
                buildString {
                    append(if (applink) "Applink" else "Unclassified")
                    (buffer as String?)?.let { append("($it)") }
                }
            }

            else -> super.toString()
        }

    /**
     * The value is widened to Long and printed as a signed decimal, so byte -5 appends "-5";
     * writeShort and writeInt do the same.
     */
    fun writeByte(v: Byte) {
        val buffer = buffer as TextBuffer
        buffer.append2(v.toLong().toString())
    }

    fun writeChar(char: Char) {
        val head = buffer as TextBuffer
        head.apply {
            ensureCapacity(length, 1)
            content[length++] = char
        }
    }

    fun writeInt(v: Int) {
        val buffer = buffer as TextBuffer
        buffer.append2(v.toLong().toString())
    }

    fun writeLong(v: Long) {
        val buffer = buffer as TextBuffer
        buffer.append2(v.toString())
    }

    fun writeRaw(v: String) {
        val buffer = buffer as TextBuffer
        buffer.append2(v)
    }

    fun writeShort(v: Short) {
        val buffer = buffer as TextBuffer
        buffer.append2(v.toLong().toString())
    }

    /**
     * Copies the whole value after an opening quote, then scans the copy; only when a char needs
     * escaping is the tail rewritten from that char on.
     */
    fun writeQuotedString(value: String) {
        val builder = buffer as TextBuffer
        val destOffset = builder.length
        var offset = destOffset
        // Room for the value plus two quotes is enough when nothing is escaped; the escaping loop
        // reserves more as the output grows.
        builder.ensureCapacity(destOffset, value.length + 2)
        var index = offset + 1
        var safeIndex =
            index
        val dest = builder.content
        dest[offset] = '"'
        val copyLength = value.length
        value.toCharArray(dest, index, 0, copyLength)
        index = index + copyLength
        val end = index
        while (true) {
            if (safeIndex < index) {
                val char = dest[safeIndex]
                val table = H_2.b
                // A nonzero entry at the char's code sends it to the escaping loop; chars whose
                // code is at or past the table size are left as copied.
                if (char.code < table.size && table[char.code] != 0.toByte()) {
                    // A char needs escaping: rewrite the rest of the string from here, escaping as we go
                    var sourceIndex = safeIndex - offset - 1
                    // sourceIndex maps the output position back into value: with offset 10 and the
                    // flagged char at dest[13], it is 13 - 10 - 1 = 2, so value[2] onward
                    // overwrites the unescaped copy.
                    while (sourceIndex < value.length) {
                        // Two chars are reserved per step for a backslash pair; longer replacement
                        // strings reserve again before being copied.
                        builder.ensureCapacity(safeIndex, 2)
                        val cd = value[sourceIndex]

                        val escapeTable = H_2.b
                        if (cd.code < escapeTable.size) {
                            val escaped = escapeTable[cd.code]
                            when (escaped) {
                                0.toByte() -> {
                                    builder.content[safeIndex] = cd
                                    safeIndex++
                                }

                                1.toByte() -> {
                                    // Entry 1 writes the string stored at the same code in H_2.a;
                                    // the !! throws if that slot is null.
                                    val code = H_2.a[cd.code]!!
                                    builder.ensureCapacity(safeIndex, code.length)
                                    val bc = builder.content
                                    code.toCharArray(
                                        bc,
                                        safeIndex,
                                        0,
                                        code.length
                                    )
                                    safeIndex += code.length
                                    builder.length = safeIndex
                                }

                                else -> {
                                    // Any other entry value is written as a backslash followed by
                                    // that value taken as a char.
                                    val scaped = builder.content
                                    scaped[safeIndex] = '\\'
                                    scaped[safeIndex + 1] = escaped.toInt().toChar()
                                    safeIndex += 2
                                    builder.length = safeIndex
                                }
                            }
                        } else {
                            builder.content[safeIndex] = cd
                            safeIndex++
                        }
                        sourceIndex++
                    }
                    builder.apply {
                        ensureCapacity(safeIndex, 1)
                        content[safeIndex++] = '"'
                        length = safeIndex
                        return
                    }
                }
                safeIndex++
            } else {
                // Nothing needed escaping, so the closing quote goes right after the copy and
                // length is set to include it.
                dest[end] = '"'
                builder.apply {
                    length = end + 1
                }
                return
            }
        }
    }
}
