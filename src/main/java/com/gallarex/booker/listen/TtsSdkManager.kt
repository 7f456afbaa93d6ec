package com.gallarex.booker.listen

import android.content.Context

/**
 * The voice engine's setup for the application context.
 */
class TtsSdkManager(val context: Context)
