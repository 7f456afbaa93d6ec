package com.gallarex.booker.listen

/**
 * 错误状态，附带错误信息。
 */
data class Error(val message: String) : EmptyPresetBase()
