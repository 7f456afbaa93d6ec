/*
 * Works in one of two modes chosen by a. In any mode other than 1, a() appends values into
 * five-slot arrays: slot 4 links to the next array, d points at the current array and c counts its
 * filled slots. With a equal to 1, the constructor leaves b and d null, and b() renders the keys
 * in b with the int indexes in d as a path string starting with "$". b and d must therefore be
 * filled before b() or toString runs in that mode.
 */
package io.reactivex.rxjava3.internal.util

import a4.g
import a4.m_2

import kotlinx.serialization.json.internal.r_2

class a_2(@JvmField val a: Int) {
    @JvmField var c = 0
    @JvmField var d: Any? = null
    @JvmField var b: Array<Any?>? = null

    init {
        when (a) {
            1 -> {
            }
            else -> {
                // b keeps the head array while d moves on as arrays fill.
                b = arrayOfNulls(5)
                d = b
            }
        }
    }

    fun a(descriptor: Any?) {
        var count = c
        // The last slot of a full chunk links to the next chunk
        if (count == 4) {
            val newElement = arrayOfNulls<Any?>(5)
            (d as Array<Any?>)[4] = newElement
            d = newElement
            count = 0
        }

        (d as Array<Any?>)[count++] = descriptor
        this.c = count
    }

    // Builds a JSON path such as $.name[0]['key']
    fun b(): String {
        val builder = StringBuilder("$")
        val end = c
        // The range includes end, so here c is the index of the last entry, not a count.
        for (i in 0..end) {
            val key = b!![i]
            if (key is g) {
                if (key.kind == m_2.h) {
                    val listIndex = (d as IntArray)[i]
                    // An index of -1 adds nothing for that level.
                    if (listIndex != -1) {
                        builder
                            .append("[")
                            .append(listIndex)
                            .append("]")
                    }
                } else {
                    val elementIndex = (d as IntArray)[i]
                    if (elementIndex >= 0) {
                        val property = key.e(elementIndex)
                        builder.append(".").append(property)
                    }
                }
            } else if (key != r_2.a) {
                builder.append("['").append(key).append("']")
            }
        }
        return builder.toString()
    }

    override fun toString(): String {
        // Only mode 1 renders the path; the other mode falls back to Object.toString.
        return if (a == 1) b() else super.toString()
    }
}
