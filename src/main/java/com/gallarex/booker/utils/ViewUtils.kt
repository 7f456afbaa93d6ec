/*
 * View extensions for window insets, top margin and padding. The two setWindowInsetsListener
 * overloads are told apart on the JVM by name. The Any? variant reports system-bar insets to its
 * listener and returns the original insets unchanged.
 */
@file:JvmName("ViewUtils")

package com.gallarex.booker.utils

import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

@JvmName("setWindowInsetsCompatListener")
fun View.setWindowInsetsListener(listener: (WindowInsetsCompat) -> WindowInsetsCompat) {
    ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
        listener(insets)
    }
}

/**
 * Hands the listener the insets of the system bars; the window insets pass on unchanged.
 */
fun View.setWindowInsetsListener(listener: (Any?) -> Any?) {
    setWindowInsetsListener { insets: WindowInsetsCompat ->
        listener(insets.getInsets(WindowInsetsCompat.Type.systemBars()))
        insets
    }
}

fun View.setTopMargin(margin: Int) {
    (layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
        topMargin = margin
        // Reassigning layoutParams makes the view request a new layout so the margin takes effect.
        layoutParams = this
    }
}

fun View.setTopPadding(padding: Int) {
    setPaddings(top = padding)
}

fun View.setPaddings(
    left: Int? = null,
    top: Int? = null,
    right: Int? = null,
    bottom: Int? = null,
) {
    // A null side keeps the view's current padding, so setPaddings(top = 8) changes only the top.
    setPadding(left ?: paddingLeft, top ?: paddingTop, right ?: paddingRight, bottom ?: paddingBottom)
}
