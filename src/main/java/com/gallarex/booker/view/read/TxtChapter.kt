package com.gallarex.booker.view.read

/**
 * A chapter of the reader; its pages are held by reader.page.ChapterLayout.
 */
abstract class TxtChapter {

    /**
     * LOADING until the text is laid out (FINISH), or why nothing can be shown.
     */
    enum class Status {
        LOADING, FINISH, ERROR, EMPTY, CATEGORY_EMPTY, CHANGE_SOURCE
    }
}
