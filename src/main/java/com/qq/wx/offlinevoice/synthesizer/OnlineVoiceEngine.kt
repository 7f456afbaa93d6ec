package com.qq.wx.offlinevoice.synthesizer

import java.io.IOException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.TimeUnit
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * The online voice service: a sentence's text and voice go to baseUrl + "tts/synthesize", 16-bit
 * mono PCM (little-endian) at OfflineVoiceEngine.SAMPLE_RATE comes back.
 */
class OnlineVoiceEngine(private val baseUrl: String?) {
    private val client = OkHttpClient.Builder()
        .connectTimeout(3, TimeUnit.SECONDS)
        .readTimeout(10, TimeUnit.SECONDS)
        .build()

    /** The sentence's PCM; IOException when the service can't be reached or refuses. */
    fun synthesize(text: String, voice: String): ShortArray {
        val base = baseUrl ?: throw IOException("no online voice service")
        val body = FormBody.Builder().add("text", text).add("voice", voice).build()
        val request = Request.Builder().url(base.trimEnd('/') + "/tts/synthesize").post(body).build()
        client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw IOException("online voice service answered ${response.code}")
            val bytes = response.body?.bytes() ?: throw IOException("online voice service sent nothing")
            val pcm = ShortArray(bytes.size / 2)
            ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(pcm)
            return pcm
        }
    }
}
