/*
 * Reads every response body in full, parses it as JSON and, when its code field is 1001, sets a
 * shared flag and shows the body's msg as a toast on the main thread, at most once per five
 * seconds. Any other code, or a body that is not JSON, clears the flag. Reading the body consumes
 * it, so the response is rebuilt with a new body made from the same string and content type.
 */
package app.intercept

import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast
import com.gallarex.booker.JiSuApplication
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.json.JSONObject

class SignErrorInterceptor(val app: JiSuApplication) : Interceptor {

    val tag = SignErrorInterceptor::class.java.simpleName

    val handler = Handler(Looper.getMainLooper())

    companion object {
        @Volatile
        @JvmField
        var signInvalid = false

        @Volatile
        @JvmField
        var lastSignErrorTime = 0L
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        try {
            val body = response.body
            if (body != null) {
                val string = body.string()
                if (Log.isLoggable(tag, Log.DEBUG)) Log.d(tag, "Response: $string")
                try {
                    val jsonObject = JSONObject(string)
                    val code = jsonObject.optInt("code")
                    val msg = jsonObject.optString("msg")
                    if (code == 1001) {
                        signInvalid = true
                        Log.d(tag, "intercept: 签名错误")
                        // toast
                        val currentTimeMillis = System.currentTimeMillis()
                        // Locking on the companion makes the check and the update of
                        // lastSignErrorTime one step, so two threads failing together raise a
                        // single toast; e.g. last toast at 10000 ms, new error at 14000 ms gives
                        // 4000, not above 5000, so no toast, while 15001 ms shows one.
                        synchronized(SignErrorInterceptor) {
                            if (currentTimeMillis - lastSignErrorTime > 5000) {
                                lastSignErrorTime = currentTimeMillis
                                // Toast must be shown from the main looper, and intercept runs on
                                // a network thread.
                                handler.post { Toast.makeText(app, msg, Toast.LENGTH_SHORT).show() }
                            }
                        }
                    } else {
                        signInvalid = false
                    }
                } catch (t: Throwable) {
                    signInvalid = false
                    t.printStackTrace()
                }

                val responseBody =
                    string.toResponseBody(body.contentType())
                return response.newBuilder().body(responseBody).build()
            }
        } catch (e: Throwable) {
            Log.e(tag, "intercept: ", e)
        }
        return response
    }
}
