/*
 * Loads the srnativelib native library on first use and exposes two native string calls.
 */
package com.gallarex.booker.srnativelib

object SRNativeLib {

    init {
        System.loadLibrary("srnativelib")
    }

    @JvmStatic
    external fun sign(arrayString: String): String

    @JvmStatic
    external fun esfejj(): String

}
