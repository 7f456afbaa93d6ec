/*
 * Models a response with code, msg and a list of Data records, each holding string fields such as
 * _id and novBiaoTi and the integers novIsSd and zjCount.
 */
package com.gallarex.booker.beans

data class BookChangeVer4(
    val code: Int,
    val data: List<Data>,
    val msg: String
) {
    data class Data(
        val _id: String,
        val crTime: String,
        val lastZj: String,
        val novBiaoTi: String,
        val novImg: String,
        val novIsSd: Int,
        val novUpTm: String,
        val upTime: String,
        val xsAuthor: String,
        val zjCount: Int
    )
}
