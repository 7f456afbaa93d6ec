package com.gallarex.booker.listen

import java.io.File

/**
 * The voice models kept under modelDir, loaded by sdk.
 */
class TtsModelManager(val modelDir: File, val sdk: TtsSdkManager)
