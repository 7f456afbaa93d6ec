/*
 * Serves DelegatingRandom the Random that randomStore returns, cast on each getRandom call.
 */
package app.random

import app.shared.ThreadLocalHolder
import java.util.Random

class ThreadLocalRandomSource : DelegatingRandom() {
    @JvmField
    val randomStore = ThreadLocalHolder(5)

    override fun getRandom(): Random {
        return randomStore.get() as Random
    }
}
