/*
 * Holds a parsed chapter-list reply whose Data carries catalog details, a chapter count and a list
 * of Chapter entries.
 */
package com.gallarex.booker.beans

data class ChapterListResponse(
    val code: Int,
    val data: Data,
    val msg: String
){
    data class Data(
        val _id: String,
        val catalogCode: String,
        val chapterSum: Int,
        val chapterUrl: String,
        val chapters: List<Chapter>,
        val crTime: String,
        val lastTime: String
    ){
        /**
         * One chapter-list entry, with all three fields declared as non-null strings.
         */
        data class Chapter(
            val c: String,
            val t: String,
            val i: String
        )
    }

}
