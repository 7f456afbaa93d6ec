/*
 * Glide app module that replaces the network loader for GlideUrl images with an OkHttp client. The
 * client has a ten-second connect timeout, retries on connection failure, follows redirects, and
 * accepts modern TLS, compatible TLS and cleartext connections.
 */
package com.gallarex.booker.utils

import android.content.Context
import android.util.Log
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule
import app.helpers.CommonHelpers
import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient
import okhttp3.Protocol
import java.io.InputStream
import java.util.ArrayList
import java.util.concurrent.TimeUnit

@GlideModule
class SRGlideModule : AppGlideModule() {

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        super.registerComponents(context, glide, registry)
        Log.d("XSGlideModule", "registerComponents: ")
        val interceptors: MutableList<ConnectionSpec> = ArrayList()
        interceptors.add(ConnectionSpec.MODERN_TLS)
        interceptors.add(ConnectionSpec.COMPATIBLE_TLS)
        // CLEARTEXT lets the client fetch plain http image URLs as well as https ones.
        interceptors.add(ConnectionSpec.CLEARTEXT)

        val builder = OkHttpClient.Builder()
        builder.connectTimeout(10, TimeUnit.SECONDS)
        builder.protocols(CommonHelpers.wrapSingleton(Protocol.HTTP_1_1))

        // Connection specs are tried in list order: modern TLS, compatible TLS, then plain HTTP.
        builder.connectionSpecs(interceptors)
        builder.retryOnConnectionFailure(true)
        builder.followRedirects(true)
        // Because this is replace rather than append, every GlideUrl-to-InputStream load goes
        // through this client instead of Glide's default URL loader.
        registry.replace(
            GlideUrl::class.java,
            InputStream::class.java,
            OkHttpUrlLoader.Factory(builder.build())
        )
    }
}
