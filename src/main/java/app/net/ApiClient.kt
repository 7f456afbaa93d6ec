/*
 * Creates Retrofit instances for the app's API, a new one per call, but all share one OkHttpClient
 * built lazily under the class lock, so its connection pool and interceptor chain are reused.
 * Interceptors run in the order added, so the logger, added last, records each request as the four
 * before it left it.
 */
package app.net

import android.content.pm.ApplicationInfo
import app.intercept.SignErrorInterceptor
import app.intercept.SignInterceptor
import app.network.RequestInterceptor
import com.google.gson.Gson
import com.gallarex.booker.JiSuApplication
import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

abstract class ApiClient {

	companion object {

		// Shared client, built once on first use
		@JvmField
		var httpClient: OkHttpClient? = null

		const val BASE_URL = "https://api.reader.example"

		// Where Sensors Data sends the app's events.
		const val SA_SERVER_URL = "https://sa.reader.example/sa?project=production"

		// The system property api.base points the app at another server, e.g. the stand-in on this machine.
		@JvmStatic
		fun createRetrofit(): Retrofit {
			// The property is read on each call rather than cached, so changing it affects only
			// later Retrofit instances.
			val retrofitBuilder = Retrofit.Builder().baseUrl(System.getProperty("api.base", BASE_URL))
				.addCallAdapterFactory(RxJava3CallAdapterFactory.create())
				.addConverterFactory(GsonConverterFactory.create(Gson()))
			return retrofitBuilder.client(getHttpClient()).build()
		}

		private fun getHttpClient(): OkHttpClient {
			var client: OkHttpClient?
			synchronized(ApiClient::class.java) {
				// The check and the build share one lock, so concurrent first calls build a single
				// client.
				if (httpClient == null) {
					val logging = HttpLoggingInterceptor()
					// Bodies carry device ids, tokens and what the user sends: logged by debuggable builds only.
					val debuggable = JiSuApplication.instance.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
					logging.level = if (debuggable) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
					val specs = ArrayList<ConnectionSpec>()
					specs.add(ConnectionSpec.MODERN_TLS)
					specs.add(ConnectionSpec.COMPATIBLE_TLS)
					specs.add(ConnectionSpec.CLEARTEXT)
					val builder = OkHttpClient.Builder()
					// Each 15-second limit applies separately to connecting, to each read and to
					// each write.
					builder.connectTimeout(15L, TimeUnit.SECONDS)
					builder.readTimeout(15L, TimeUnit.SECONDS)
					builder.writeTimeout(15L, TimeUnit.SECONDS)
					builder.retryOnConnectionFailure(true)
					builder.followRedirects(true)
					builder.followSslRedirects(true)
					builder.connectionSpecs(specs)
					// Only HTTP/1.1 is offered, so HTTP/2 is never negotiated.
					builder.protocols(listOf(Protocol.HTTP_1_1))
					builder.addInterceptor(RequestInterceptor(0))
					builder.addInterceptor(RequestInterceptor(1))
					builder.addInterceptor(SignInterceptor())
					builder.addInterceptor(SignErrorInterceptor(JiSuApplication.instance))
					builder.addInterceptor(logging)
					httpClient = builder.build()
				}
				client = httpClient
			}
			return client!!
		}
	}

}
