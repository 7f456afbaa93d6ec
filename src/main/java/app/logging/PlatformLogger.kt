/*
 * Passes each HttpLoggingInterceptor message to OkHttp's Platform logger.
 */
package app.logging

import okhttp3.internal.platform.Platform
import okhttp3.logging.HttpLoggingInterceptor

class PlatformLogger : HttpLoggingInterceptor.Logger {
    override fun log(message: String) {
        Platform.get().log(message)
    }
}
