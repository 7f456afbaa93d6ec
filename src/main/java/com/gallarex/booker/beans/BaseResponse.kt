/*
 * Shared status fields: an integer code and a nullable message, both defaulted.
 */
package com.gallarex.booker.beans

open class BaseResponse (
    val code: Int = 0,

    val msg: String? = ""
)
