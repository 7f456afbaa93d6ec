/*
 * Adds sign and time headers to each request. Query parameters and form, multipart or JSON body
 * fields are gathered into one map, sorted by key, and written after the URL without its query,
 * followed by the timestamp and a value from SRNativeLib. That string is hashed with MD5, and the
 * uppercase hex is passed to SRNativeLib.sign. If the hash or the signature is blank, the request
 * goes out unchanged.
 */
package app.intercept

import android.util.Log
import com.gallarex.booker.srnativelib.SRNativeLib
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.Response
import okio.Buffer
import org.json.JSONObject
import java.net.URLEncoder
import java.security.MessageDigest
import java.util.TreeMap

/**
 * Sign拦截器
 */
class SignInterceptor : Interceptor {

    val tag = this::class.java.simpleName

    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()
        //当前系统时间戳
        val time = System.currentTimeMillis() / 1000
        val parse = request.url
        val urlPath = parse.encodedPath
        // Port, query and fragment are left out, and the path stays percent-encoded.
        val baseUrl = buildString {
            append(parse.scheme)
            append("://")
            append(parse.host)
            append(urlPath)
        }
        // Query pairs are split by hand and not decoded; e.g. "a=1&b" gives a to "1" and b to "".
        val par = request.url.toString().split("?", limit = 2)
        val firstMap = LinkedHashMap<String, String>()
        if (par.size > 1) {
            val array = par[1].split("&")
            array.filter {
                it.isNotEmpty()
            }.forEach {
                val kv = it.split("=")
                val k = kv[0]
                val v = kv.getOrElse(1) { "" }
                firstMap[k] = v
            }
        }
        val secondMap = LinkedHashMap<String, String>()
        val requestBody = request.body
        //将Post请求的参数放入secondMap中
        if (requestBody is FormBody) {
            Log.d("RequestUtil", "this is a FormBody")
            for (index in 0 until requestBody.size) {
                val k = requestBody.encodedName(index)
                val v = requestBody.encodedValue(index)
                secondMap[k] = v
            }
        }
        if (requestBody is MultipartBody) {
            Log.d("RequestUtil", "this is a MultipartBody")
            for (part in requestBody.parts) {
                val bodyTmp = part.body
                // The first part header is stripped of spaces and quotes and split on ";", so
                // form-data; name="f"; filename="x.jpg" gives three pieces: key f, value x.jpg.
                // With two pieces, the part's own body is read as the value only when
                // contentLength is below 1024.
                part.headers?.value(0)?.let {
                    val content = mutableListOf<String>()
                    it.replace(" ", "").replace("\"", "").split(";").forEach {
                        content.add(it)
                    }
                    when(content.size) {
                        2 -> {
                            val key = content[1].split("=")
                            key.takeIf {
                                it.size > 1
                            }?.let {
                                if (bodyTmp.contentLength() < 1024)
                                    secondMap["$secondMap${key[1]}"] = bodyTmp.let {
                                        val tmpBuffer = Buffer()
                                        it.writeTo(tmpBuffer)
                                        tmpBuffer.readUtf8()
                                    }
                            }
                        }
                        3 -> {
                            val key = content[1].split("=").let {
                                if (it.size > 1) it[1]
                                else ""
                            }
                            val value = content[2].split("=").let {
                                if (it.size > 1) it[1]
                                else ""
                            }
                            secondMap["$secondMap$key"] = value
                        }
                    }
                }
            }
        }
        if (requestBody != null) {
            try {
                // Any other body is read as one JSON object whose values are URL-encoded; a body
                // that is not a JSON object throws, and no body fields are added.
                if (requestBody !is FormBody && requestBody !is MultipartBody) {
                    Log.d("RequestUtil", "this is a RequestBody")
                    val tmpBuffer = Buffer()
                    requestBody.writeTo(tmpBuffer)
                    val rawBody = tmpBuffer.readUtf8()
                    val jsonObject = JSONObject(rawBody)
                    val keys = jsonObject.keys()
                    while (keys.hasNext()) {
                        val next = keys.next()
                        val string = jsonObject.getString(next)
                        secondMap[next] = URLEncoder.encode(string, "UTF-8")
                    }
                }
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }
        // Body fields replace query fields with the same key, and the TreeMap orders keys by
        // String comparison, which is ASCII order for ASCII keys.
        firstMap += secondMap
        val map = TreeMap<String, String>(firstMap)
        //对参数进行按键名ASCii从小到大排序

        if (Log.isLoggable(tag, Log.DEBUG)) Log.d(tag, "sorted param：$map")


        val sig = run {
            val st = baseUrl + map
                .map { it.toPair() }
                .joinToString("&", postfix = "$time+${SRNativeLib.esfejj()}") { "${it.first}[${it.second.uppercase()}]" }
            if (st.isEmpty()) return@run null
            val instance = MessageDigest.getInstance("MD5")
            val digest = instance.digest(st.toByteArray())
            val hexBuilder = StringBuilder()
            digest.forEach {
                // Masking gives 0 to 255, and OR-ing 0x100 forces three hex digits, so substring
                // keeps two with any leading zero; e.g. byte 0x0A becomes "10a", then "0a".
                val i = it.toInt() and 0xff
                val str = Integer.toHexString(i or 0x100).substring(1, 3)
                hexBuilder.append(str)
            }

            hexBuilder.toString()
        }

        val md5 = sig?.uppercase()
        if (md5.isNullOrBlank()) {
            Log.d(tag, "md5 is null or blank, param is $map")
            return chain.proceed(request)
        }
        Log.d(tag, "param string md5: $md5")
        val encipher = SRNativeLib.sign(md5)
        Log.d(tag, "encipher: $encipher")
        if (encipher.isNullOrBlank()) {
            Log.d(tag, "encipher is null or blank, param is $map")
            return chain.proceed(request)
        }
        // header() replaces any sign or time header already on the request.
        val newReq = request.newBuilder()
            .header("sign", encipher)
            .header("time", time.toString())
            .build()

        return chain.proceed(newReq)
    }
}
