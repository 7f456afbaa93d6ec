/*
 * Preparing state carries the progress bar value and a step label.
 */
package com.gallarex.booker.listen

data class Preparing(val progress: Int, val step: String) : EmptyPresetBase()
