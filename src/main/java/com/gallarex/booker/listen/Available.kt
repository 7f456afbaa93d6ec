package com.gallarex.booker.listen

import java.io.File

/**
 * 资源可用，附带资源目录。
 */
data class Available(
    val resourceDir: File
) : EmptyPresetBase()
