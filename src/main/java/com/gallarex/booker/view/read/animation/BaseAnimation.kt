package com.gallarex.booker.view.read.animation

/**
 * The page-turn modes the reader offers and the directions of a turn.
 */
abstract class BaseAnimation {

    /**
     * Cover, slide, none and scroll, in the order of the TURN_PAGE_STYLE setting.
     */
    enum class Mode {
        COVER, SLIDE, NONE, SCROLL
    }

    enum class Direction {
        NONE, NEXT, PREV
    }
}
