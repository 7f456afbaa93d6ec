/*
 * Builds signed or wrapped API requests: each helper assembles its data and returns the Observable
 * from a new Retrofit service. Retrofit's RxJava observables are cold, so nothing is sent until
 * the caller subscribes.
 */
package app.net

import app.converter.GsonProvider
import app.exec.CoroutineContextDefaults
import com.google.gson.GsonBuilder
import com.gallarex.booker.beans.PostBody
import com.gallarex.booker.local.AppPrefs
import com.gallarex.booker.utils.AppUtils
import io.reactivex.rxjava3.core.Observable
import java.security.MessageDigest

abstract class SignedApi : ApiClient() {

	companion object {

		@JvmStatic
		fun getSignedResource(path: String): Observable<*> {
			val ts = System.currentTimeMillis()
			// The bucket moves every 10 seconds and is offset by 5; for example, ts 1,234,567 ms
			// gives 123 + 5 = 128.
			val timeBucket = ts / 10000L + 5L
			// Trailing empty segments are dropped, so a trailing slash is ignored; the path needs
			// at least two segments for the token below.
			val segments = path.split("/").dropLastWhile { it.isEmpty() }
			// Token is the MD5 of the last path segment, a time bucket and the segment before it
			val token = segments[segments.size - 1] + timeBucket + segments[segments.size - 2]
			val md5Digest = MessageDigest.getInstance("MD5")
			val digest = md5Digest.digest(token.toByteArray())
			val sb = StringBuilder()
			for (mDigest in digest) {
				// Masking gives 0 to 255 per byte, printed as two lowercase hex digits, for 32
				// characters in all.
				sb.append(String.format("%02x", mDigest.toInt() and 0xff))
			}
			val md5 = sb.toString()
			val params = HashMap<String, Any?>()
			params["dev_id"] = AppUtils.getDeviceId()
			params["ts"] = ts.toString()
			params["app_vc"] = 50128.toString()
			params["app_name"] = "com.example.reader"
			params["app_vn"] = "1.2.8"
			params["token"] = md5
			val signed = CoroutineContextDefaults.sign(path, params)
			return ApiClient.createRetrofit().create(BookService::class.java).getSigned(signed)

		}

		@JvmStatic
		fun postDataList(list: ArrayList<Any?>?): Observable<*> {
			val data = PostBody()
			data.deviceId = AppUtils.getDeviceId()
			if (GsonProvider.instance == null) {
				synchronized(GsonProvider::class.java) {
					if (GsonProvider.instance == null) {
						val provider = GsonProvider()
						provider.gson = GsonBuilder().create()
						GsonProvider.instance = provider
					}
				}
			}
			// A null list becomes the JSON text null.
			data.data = GsonProvider.instance.gson.toJson(list)
			return ApiClient.createRetrofit().create(BookService::class.java).postDataList(data)
		}

		@JvmStatic
		fun submitCopy(
			path: String, content: String
		): Observable<*> {
			// replace strips every occurrence, not only a prefix; for example, dev_copy_qz_42
			// becomes 42.
			val syncId = path.replace("dev_copy_qz_", "")
			var type = 1
			if (AppPrefs.isBoy()) type = 0

			return ApiClient.createRetrofit().create(BookService::class.java)
				.submitCopy(type, syncId, AppUtils.language, content)

		}
	}
}
