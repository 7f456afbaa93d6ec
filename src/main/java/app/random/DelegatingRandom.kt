/*
 * Adapts a java.util.Random, fetched from the subclass through getRandom on every call, to the
 * kotlin.random.Random API; each override passes one call through to it.
 */
package app.random

import java.util.Random

abstract class DelegatingRandom : kotlin.random.Random() {
    abstract fun getRandom(): Random

    final override fun nextBits(bitCount: Int): Int {
        // all ones when bitCount > 0, so a zero bit count yields 0
        val head = (-bitCount).shr(31)
        // Keeps the top bitCount bits, so 8 gives 0..255. For 0 the shift distance of 32 wraps to
        // 0 on the JVM, leaving the full value for the mask to clear.
        val value =
            getRandom().nextInt().toUInt().shr(32 - bitCount).toInt()
        return value.and(head)
    }

    final override fun nextBoolean(): Boolean {
        return getRandom().nextBoolean()
    }

    final override fun nextBytes(array: ByteArray): ByteArray {
        getRandom().nextBytes(array)
        return array
    }

    final override fun nextDouble(): Double {
        return getRandom().nextDouble()
    }

    final override fun nextFloat(): Float {
        return getRandom().nextFloat()
    }

    final override fun nextInt(): Int {
        return getRandom().nextInt()
    }

    final override fun nextLong(): Long {
        return getRandom().nextLong()
    }

    final override fun nextInt(until: Int): Int {
        return getRandom().nextInt(until)
    }
}
