package app.net

import app.converter.JsonConverterFactory
import app.intercept.SignErrorInterceptor
import app.intercept.SignInterceptor
import app.network.RequestInterceptor
import com.google.gson.Gson
import com.gallarex.booker.JiSuApplication
import app.http.U_2
import app.http.V
import app.http.x_2
import app.logging.c_2
import okhttp3.Protocol
import okhttp3.logging.`HttpLoggingInterceptor$Level`
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import java.util.concurrent.TimeUnit

abstract class ApiClient {

	companion object {

		// Shared client, built once on first use
		@JvmField
		var httpClient: V? = null

		@JvmStatic
		fun createRetrofit(): Retrofit {
			val retrofitBuilder = Retrofit.Builder().baseUrl("https://api.reader.example")
				.addCallAdapterFactory(RxJava3CallAdapterFactory.create())
				.addConverterFactory(JsonConverterFactory(Gson()))
			return retrofitBuilder.client(getHttpClient()).build()
		}

		private fun getHttpClient(): V {
			var client: V?
			synchronized(ApiClient::class.java) {
				if (httpClient == null) {
					val logging = c_2()
					logging.d = `HttpLoggingInterceptor$Level`.BODY
					val specs = ArrayList<x_2>()
					specs.add(x_2.g)
					specs.add(x_2.h)
					specs.add(x_2.i)
					val builder = U_2()
					builder.b(15L, TimeUnit.SECONDS)
					builder.h(15L, TimeUnit.SECONDS)
					builder.f(15L, TimeUnit.SECONDS)
					builder.f_2 = true
					builder.i = true
					builder.j = true
					builder.c(specs)
					builder.e(listOf(Protocol.HTTP_1_1))
					builder.a(RequestInterceptor(0))
					builder.a(RequestInterceptor(1))
					builder.a(SignInterceptor())
					builder.a(SignErrorInterceptor(JiSuApplication.instance))
					builder.a(logging)
					httpClient = V(builder)
				}
				client = httpClient
			}
			return client!!
		}
	}

}
