package storage

import android.content.Context
import java.io.File

/**
 * Where the voice pack is kept once it is in place.
 */
fun getResourcePath(context: Context): String = File(context.filesDir, "tts/resources").path
