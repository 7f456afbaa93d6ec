/*
 * Provides activity, configuration, descriptor and byte helpers. An activity registers or
 * unregisters an s0.e_2 observer as a global layout listener on a view, tracked in the shared map
 * s0.e_2.d by the activity's hash code. JsonConfiguration builds a d4.q_2 from a copy of a default
 * configuration. The descriptor builders check names and kinds before making a4.h_2 or c4.i0_2
 * objects. The last two functions write a Long into a byte array, either as raw big-endian bytes
 * or through a table that gives two bytes per source byte.
 */
package app.common

import android.app.Activity
import android.app.UiModeManager
import android.content.Context
import android.content.Intent
import android.util.TypedValue
import android.view.KeyEvent
import app.tts.MediaKeyEvent
import com.gallarex.booker.utils.AppUtils
import java.io.File


// observers are kept per activity hash code
fun Activity.registerLayoutListener() {
    // Each step below runs only while y0.a_2.b returns false for the class or the observer, and
    // any throwable it raises goes to y0.a_2.a instead of escaping.
    val id = hashCode();
    var observers: HashMap<Int, s0.e_2>? = null
    if (!y0.a_2.b(s0.e_2::class.java)) {
        try {
            observers = s0.e_2.d
        } catch (e: Throwable) {
            y0.a_2.a(s0.e_2::class.java, e)
        }
    }
    // A second call for the same activity reuses the stored observer instead of making another
    // one.
    val observer = observers!!.getOrPut(id) {
        s0.e_2(this)
    }
    if (!y0.a_2.b(s0.e_2::class.java)) {
        try {
            if (!y0.a_2.b(observer)) {
                try {
                    // getAndSet(true) lets only the first registration add the listener, so a
                    // repeat call finds the flag already true and does nothing.
                    if (!observer.c.getAndSet(true)) {
                        val view = o0.d_2.a(observer.a.get() as Activity?)
                        if (view != null) {
                            val viewTreeObserver = view.viewTreeObserver
                            if (viewTreeObserver.isAlive) {
                                viewTreeObserver.addOnGlobalLayoutListener(observer)
                                // observer.a() runs once, right after the listener has been added
                                // to a live view tree.
                                observer.a()
                            }
                        }
                    }
                } catch (e: Throwable) {
                    y0.a_2.a(observer, e)
                }
            }
        } catch (e: Throwable) {
            y0.a_2.a(s0.e_2::class.java, e)
        }
    }
}

fun Activity.unregisterLayoutListener() {
    val id = hashCode();
    var observers: HashMap<Int, s0.e_2>? = null
    if (!y0.a_2.b(s0.e_2::class.java)) {
        try {
            observers = s0.e_2.d
        } catch (e: Throwable) {
            y0.a_2.a(s0.e_2::class.java, e)
        }
    }
    // The entry leaves the map before the detaching, so a later register starts with a new
    // observer.
    val observer = observers!!.remove(id)
    if (observer != null && !y0.a_2.b(s0.e_2::class.java)) {
        try {
            if (!y0.a_2.b(observer)) {
                try {
                    // Only an observer whose flag was true has a listener to take off, and the
                    // flag is cleared in the same step.
                    if (observer.c.getAndSet(false)) {
                        val view = o0.d_2.a(observer.a.get() as Activity?)
                        if (view != null) {
                            val viewTreeObserver = view.viewTreeObserver
                            if (viewTreeObserver.isAlive) {
                                viewTreeObserver.removeOnGlobalLayoutListener(observer)
                            }
                        }
                    }
                } catch (e: Throwable) {
                    y0.a_2.a(observer, e)
                }
            }
        } catch (e: Throwable) {
            y0.a_2.a(s0.e_2::class.java, e)
        }
    }
}



// copies the default configuration into a new builder before applying the caller's changes
internal inline fun JsonConfiguration(builder: d4.g.() -> Unit): d4.q_2 {
    // Every field of the new builder starts from the default configuration, so the builder lambda
    // only has to set what differs.
    val default = d4.b_2.d
    val conf = default.a
    val newConf = d4.g().apply {
        a = conf.a
        b = conf.e
        c = conf.b
        d = conf.d
        e = conf.f_2
        f = conf.g
        g = conf.i
        h = conf.h
        i = conf.c
        j = default.b
    }
    builder(newConf)
    // The indent must stay four spaces unless d is true; for example, the indent "\t" with d false
    // fails the first check. Any character other than space, tab, CR or LF fails the second check.
    val indent = newConf.e
    require(newConf.d || indent == "    ") { "Indent should not be specified when default printing mode is used" }
    require(indent.all { it == ' ' || it == '\t' || it == '\r' || it == '\n' }) { "Only whitespace, tab, newline and carriage return are allowed as pretty print symbols. Had $indent" }


    // The arguments follow d4.i's parameter order, not the builder's letter order, so each
    // position must be kept matched.
    return d4.q_2(
        d4.i(
            newConf.a,
            newConf.c,
            newConf.i,
            newConf.d,
            newConf.b,
            newConf.e,
            newConf.f,
            newConf.h,
            newConf.g
        ), newConf.j
    ).apply {
        // newConf.j receives a D0_2 built from f only when it differs from e4.g.a.
        if (newConf.j != e4.g.a) newConf.j.a(
            app.ads.D0_2(
                newConf.f
            )
        )
    }
}

inline fun buildClassInfoSerialDescriptor(
    serialName: String,
    vararg typeParameters: a4.g,
    builderAction: a4.a_2.() -> Unit
): a4.h_2 {
    require(serialName.isNotBlank()) { "Blank serial names are prohibited" }
    // The element count is read from sdBuilder.c after builderAction has run, so elements added
    // there are counted.
    val sdBuilder = a4.a_2(serialName).apply(builderAction)
    return a4.h_2(
        serialName,
        a4.m_2.g,
        sdBuilder.c.size,
        typeParameters.asList(),
        sdBuilder
    )
}

inline fun buildClassTypeSerialDescriptor(
    serialName: String,
    vararg typeParameters: a4.g,
): a4.h_2 {
    require(serialName.isNotBlank()) { "Blank serial names are prohibited" }
    // No builder action runs, so the count is that of a fresh builder.
    val sdBuilder = a4.a_2(serialName);
    return a4.h_2(
        serialName,
        a4.m_2.g,
        sdBuilder.c.size,
        typeParameters.asList(),
        sdBuilder
    )
}

inline fun buildSerialDescriptor(
    serialName: String,
    kind: DescriptorKind,
    vararg typeParameters: a4.g,
    builderAction: a4.a_2.() -> Unit
): a4.h_2 {
    require(serialName.isNotBlank()) { "Blank serial names are prohibited" }
    // Kind a4.m_2.g is refused here, and the message points callers to the class builder.
    require(kind != a4.m_2.g) { "For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead" }
    val sdBuilder = a4.a_2(serialName).apply(builderAction)
    return a4.h_2(
        serialName,
        kind,
        sdBuilder.c.size,
        typeParameters.asList(),
        sdBuilder
    )
}

internal fun String.checkHyphen(index: Int) {
    // An index past the string's end throws before the comparison is made.
    require(this[index] == '-') { "Expected '-' (hyphen) at index $index, but was '${this[index]}'" }
}

internal fun buildSerialDescriptor(
    serialName: String,
    kind: DescriptorKind,
    vararg typeParameters: a4.g
): a4.h_2 {
    require(serialName.isNotBlank()) { "Blank serial names are prohibited" }
    require(kind != a4.m_2.g) { "For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead" }
    val sdBuilder = a4.a_2(serialName)
    return a4.h_2(
        serialName,
        kind,
        sdBuilder.c.size,
        typeParameters.asList(),
        sdBuilder
    )
}

internal fun buildUniqueSerialDescriptor(serialName: String, kind: a4.f): c4.i0_2 {
    require(serialName.isNotBlank()) { "Blank serial names are prohibited" }
    // An existing serializer in c4.j0_2.a whose descriptor name h() equals serialName makes this
    // throw, so each name stays tied to one serializer.
    c4.j0_2.a.values.forEach {
        if (serialName == it.descriptor.h()) {
            throw IllegalArgumentException(
                "The name of serial descriptor should uniquely identify associated serializer.\n" +
                        "For serial name $serialName there already exists ${it::class.simpleName}.\n" +
                        "Please refer to SerialDescriptor documentation for additional information."
            )
        }
    }

    return c4.i0_2(serialName, kind)
}

internal fun writeLongBigEndian(bytes: ByteArray, offset: Int, v: Long) {
    var b = v
    // Eight bytes are written, last byte first; for example, v = 0x0102 leaves bytes[offset+6] =
    // 1, bytes[offset+7] = 2 and the six before them 0. The array needs offset + 8 slots.
    var p = offset + 7
    while (p >= offset) {///大端，高位放了低地址
        bytes[p] = b.toByte()///取末尾字节
        b = b shr Byte.SIZE_BITS ///丢掉末尾字节
        p--
    }
}

internal fun writeHexBytes(
    v: Long,
    result: ByteArray,
    offset: Int,
    leadingMultibytes: Int,
    dataMultibytes: Int
) {
    var currentVal = v
    var destIndex = offset
    // Bytes of v are read from index 7 - leadingMultibytes down to 8 - dataMultibytes, each at
    // shift index * 8; for example, leadingMultibytes 2 and dataMultibytes 4 read byte indices 5
    // and 4.
    val endIndex = Long.SIZE_BYTES - dataMultibytes
    var index = Long.SIZE_BYTES - 1 - leadingMultibytes
    while (index >= endIndex) {
        val currentByte = (currentVal shr (index shl 3) and 0xffL).toInt()
        // Each source byte yields two output bytes, the table char's high byte then its low byte,
        // so two source bytes fill four output slots.
        val currentChar = kotlin.text.e_2.a[currentByte]
        result[destIndex++] = (currentChar shr Byte.SIZE_BITS).toByte()
        result[destIndex++] = currentChar.toByte()
        --index
    }
}

