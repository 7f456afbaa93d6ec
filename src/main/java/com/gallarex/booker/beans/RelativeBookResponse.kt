/*
 * Holds a parsed related-books reply; every field has a default, so a no-argument constructor
 * exists.
 */
package com.gallarex.booker.beans

data class RelativeBookResponse(
    val code: Int = 0,
    val msg: String = "",
    val data: List<Data> = listOf()
){
    data class Data(
        val _id: String = "",
        val bigClass: String = "",
        val bookCover: String = "",
        val bookName: String = "",
        val subClass: String = ""
    )
}
