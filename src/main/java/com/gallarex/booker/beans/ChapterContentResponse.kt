/*
 * Holds a parsed chapter-content reply: code, message, ok flag and one nested Data record.
 */
package com.gallarex.booker.beans

data class ChapterContentResponse(
    val code: Int,
    val data: Data,
    val msg: String,
    val ok: Boolean
){
    data class Data(
        val b: String,
        val c: String,
        val catalogCode: String,
        val t: String
    )
}
