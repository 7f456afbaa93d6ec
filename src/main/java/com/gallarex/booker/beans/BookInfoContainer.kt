/*
 * Pairs an optional BookInfo with an optional RelativeBookResponse; both default to null.
 */
package com.gallarex.booker.beans

data class BookInfoContainer(
    val info: BookInfo? = null,
    val books: RelativeBookResponse? = null
)
