package app.logging

import okhttp3.internal.platform.Platform

/**
 * Sends messages to the log output that OkHttp's Platform chooses at runtime.
 */
class PlatformLogger : MessageLogger {
    override fun log(message: String) {
        Platform.get().log(message)
    }
}
