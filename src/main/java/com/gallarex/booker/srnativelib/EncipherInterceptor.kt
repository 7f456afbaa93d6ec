/*
 * Signs each outgoing HTTP request: it gathers the request's parameters, sorts them, takes an MD5
 * hash of them and passes the hex digest to a native signer, then adds "sign" and "time" headers
 * to a copy of the request. Query parameters come from the raw URL string. Body parameters come
 * from form fields, multipart parts or the top-level keys of a JSON body. Both sets are merged,
 * sorted by key, and hashed together with the URL prefix, the timestamp and a value from the
 * native library. If the digest or the signature is blank, the original request goes on unsigned.
 */
package com.gallarex.booker.srnativelib

import android.util.Log
import java.io.IOException
import java.net.URLEncoder
import java.security.MessageDigest
import java.util.Locale
import java.util.TreeMap
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okio.Buffer
import org.json.JSONObject

/**
 *拦截器
 *
 */
class EncipherInterceptor : Interceptor {
    private val tag: String = EncipherInterceptor::class.java.simpleName

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()

        // Epoch seconds; the same value goes into the hashed string and the "time" header.
        val time = System.currentTimeMillis() / 1000

        //分割url后的查询参数
        val queryParams: MutableMap<String, String> = LinkedHashMap()
        val url: HttpUrl = request.url
        var query = url.toString().split("?", limit = 2)
        if (query.size > 1) {
            query = query[1].split("&")
            for (mQuery in query) {
                if (mQuery.length > 0) {
                    // A pair without "=" maps to ""; for "k=a=b" only "a" is kept, and a repeated
                    // key keeps its last value.
                    val params = mQuery.split("=")
                    queryParams[params[0]] = params.getOrElse(1) { "" }
                }
            }
        }


        //请求体中的参数
        val requestBodyParams: MutableMap<String, String> = LinkedHashMap()
        val requestBody: RequestBody? = request.body
        when (requestBody) {
            is FormBody -> {
                Log.d("RequestUtil", "this is a FormBody")
                for (i in 0 until requestBody.size) {
                    // Encoded names and values are used, so form fields enter the hash in
                    // URL-encoded form like the query values.
                    requestBodyParams[requestBody.encodedName(i)] = requestBody.encodedValue(i)
                }
            }
            is MultipartBody -> {
                Log.d("RequestUtil", "this is a MultipartBody")
                for (part in requestBody.parts) {
                    val b = part.body
                    when (val headers = part.headers) {
                        null -> {
                            continue
                        }
                        else -> {
                            // Takes the part's first header, strips spaces and quotes and splits
                            // on ";": form-data; name="x" gives two pieces, and adding
                            // filename="f" gives three.
                            val subQuery = headers.value(0).replace(" ", "").replace("\"", "")
                                .split(";")
                            when (subQuery.size) {
                                2 -> {
                                    val key = subQuery[1].split("=")
                                    if (key.size > 1) {
                                        // OkHttp reports -1 for an unknown length, which also
                                        // passes this size check.
                                        if (b.contentLength() < 1024) {
                                            //当参数值为json对象时，只获取小于1024长度的对象
                                            val buffer = Buffer()
                                            b.writeTo(buffer)
                                            val value = buffer.readUtf8()
                                            requestBodyParams[requestBodyParams.toString() + key[1]] =
                                                value
                                        }
                                    }
                                }
                                3 -> {
                                    val id =
                                        if (subQuery[1].split("=").size > 1
                                        ) subQuery[1].split("=")[1] else ""
                                    val name =
                                        if (subQuery[2].split("=").size > 1
                                        ) subQuery[2].split("=")[1] else ""
                                    requestBodyParams["$requestBodyParams$id"] = name
                                }
                                else -> {
                                }
                            }
                        }
                    }
                }
            }
        }

        // Any other body is parsed as a JSON object; if parsing fails, the exception is only
        // printed and signing goes on with the parameters already collected.
        try {
            when (requestBody) {
                is FormBody, is MultipartBody,
                    -> {
                }
                null -> {
                }
                else -> {
                    Log.d("RequestUtil", "this is a RequestBody")
                    val buffer = Buffer()
                    requestBody.writeTo(buffer)
                    val value = buffer.readUtf8()
                    val jsonObject = JSONObject(value)
                    val `is` = jsonObject.keys()
                    var key: String
                    while (`is`.hasNext()) {
                        key = `is`.next().toString()
                        // getString turns nested values into their string form; URL-encoding keeps
                        // them in the same encoded form as form fields.
                        val key_value = jsonObject.getString(key)
                        requestBodyParams[key] = URLEncoder.encode(key_value, "UTF-8")
                    }
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        // Body values are put last, so they replace query values that have the same key.
        val paramsAll: MutableMap<String, String> = LinkedHashMap(queryParams)
        paramsAll.putAll(requestBodyParams)
        // TreeMap uses natural String order, which is case-sensitive, so "B" sorts before "a".
        val sort: Map<String, String> = TreeMap(paramsAll)
        Log.d(tag, "sorted param：$sort")

        //参数字符串拼接
        val preDomain = url.scheme + "://" + url.host + url.encodedPath
        val paramString = preDomain + sort.map { it.key to it.value }
            .joinToString("&", postfix = "$time+${SRNativeLib.esfejj()}") { "${it.first}=${it.second}" }

        //MD5
        val requestMd5 = if (paramString.isEmpty()) {
            null
        } else {
            val digest = MessageDigest.getInstance("MD5").digest(paramString.toByteArray())
            val builder = StringBuilder()
            for (b in digest) {
                // OR-ing in 0x100 forces three hex digits and substring(1, 3) keeps the low two,
                // so byte 0x0A becomes "10a" and then "0a".
                builder.append(Integer.toHexString((b.toInt() and 0xFF) or 0x100).substring(1, 3))
            }
            builder.toString()
        }
        //大写
        val requestMd5Upper = requestMd5?.uppercase(Locale.ROOT)

        // Without a digest there is nothing to sign, so the request goes on unchanged.
        if (requestMd5Upper.isNullOrBlank()) {
            Log.d(tag, "md5 is null or blank, param is $sort")
            return chain.proceed(request)
        }
        Log.d(tag, "param string md5: $requestMd5Upper")


        //加密
        val encipher = SRNativeLib.sign(requestMd5Upper)
        Log.d(tag, "encipher: $encipher")

        // A null or blank signature from the native signer also leaves the request unsigned.
        if (encipher.isNullOrBlank()) {
            Log.d(tag, "encipher is null or blank, param is $sort")
            return chain.proceed(request)
        }

        //新增新的头：time和sign
        val signRequest = request.newBuilder()
            .addHeader("sign", encipher)
            .addHeader("time", time.toString())
            .build()
        // addHeader appends, so any "sign" or "time" header already on the request stays alongside
        // the new ones.
        return chain.proceed(signRequest)
    }
}
