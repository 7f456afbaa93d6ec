/*
 * Produces values on demand, picked by mode: a regex and a maximum word length built from
 * dictionary word lists, identifiers from a constants holder, a configured HTTP client, socket
 * factories that use the platform's default trust manager, a heap-based size limit, and results of
 * other accessors. The modes that build a value create a new one on every call, so callers that
 * need a shared instance must keep it themselves.
 */
package app.setup

import androidx.lifecycle.ViewModelLazy
import androidx.savedstate.internal.SavedStateRegistryImpl
import app.http.HttpClient
import app.http.HttpClientBuilder
import app.http.HttpConnectionSpec
import com.gallarex.booker.data.Const
import com.gallarex.booker.listen.ListenDictionary
import com.unity3d.ads.adplayer.WebViewAdPlayer
import com.unity3d.ads.core.data.datasource.AppForegroundDurationObserver
import com.unity3d.ads.core.data.repository.AccelerometerRepository
import com.unity3d.ads.core.domain.HandleInvocationsFromAdViewer
import com.unity3d.ads.core.domain.WebViewScreenCapture
import com.unity3d.services.core.di.ServiceProvider
import java.security.KeyStore
import java.security.SecureRandom
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

class ConfigSupplier(val mode: Int) : () -> Any {
    private fun defaultTrustManager(): X509TrustManager {
        // Initialising with a null KeyStore makes the factory use the system's default trusted
        // certificates; first() throws NoSuchElementException if no X509TrustManager is returned.
        val tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        tmf.init(null as KeyStore?)
        return tmf.trustManagers.filterIsInstance<X509TrustManager>().first()
    }
    override fun invoke(): Any {
        return when (mode) {
            0 -> {
                // longest words first so the alternation prefers the longest match
                val append = DictionaryHolder.words.sortedWith(BookComparator(0)).joinToString("|")
                // Group 1 holds a dictionary match and group 2 the fixed character; with an empty
                // word list the first group is empty and matches at every position.
                Pattern.compile("($append)|(著)")
            }
            1 -> {
                // Returns the longest length across the map keys and the word list, using 1 for an
                // empty collection: keys up to 3 characters and words up to 5 give 5, and both
                // empty give 1.
                val exceptionHandler = DictionaryHolder.wordMap.keys.maxOfOrNull { it.length } ?: 1
                val probe = DictionaryHolder.words.maxOfOrNull { it.length }
                maxOf(exceptionHandler, probe ?: 1)
            }
            // Modes 2 to 5 return identifiers read from the constants holder; modes 6, 7 and 12
            // onward return whatever the named accessors produce.
            2 -> Const.TradPlus.appId()
            3 -> Const.TradPlus.rewardId()
            4 -> Const.TradPlus.bannerId()
            5 -> Const.TradPlus.nativeId()
            6 -> ViewModelLazy.a()
            7 -> SavedStateRegistryImpl.b()
            8 ->
                HttpClient(
                    HttpClientBuilder().also {
                        // Failed connections are retried, and the client waits 15 seconds to
                        // connect, 60 seconds per read and 30 seconds per write.
                        it.retryOnConnectionFailure = true
                        val second = TimeUnit.SECONDS
                        it.connectTimeout(15L, second)
                        it.readTimeout(60L, second)
                        it.writeTimeout(30L, second)
                        // The same trust manager goes into the SSL context and to the builder
                        // beside its socket factory, so both check certificates the same way.
                        val trustManager = defaultTrustManager()
                        val factory =
                            SSLContext.getInstance("TLS")
                                .apply {
                                    init(null, arrayOf<TrustManager>(trustManager), SecureRandom())
                                }
                                .socketFactory
                        it.sslSocketFactory(factory, trustManager)
                        it.followRedirects = true
                        it.followSslRedirects = true
                        // CLEARTEXT beside the two TLS specs lets the client also make unencrypted
                        // connections.
                        it.connectionSpecs(
                            ArrayList<HttpConnectionSpec>().apply {
                                add(HttpConnectionSpec.MODERN_TLS)
                                add(HttpConnectionSpec.COMPATIBLE_TLS)
                                add(HttpConnectionSpec.CLEARTEXT)
                            },
                        )
                    },
                )
            9 -> {
                // Same maximum-length rule as mode 1, over the listen dictionary's map keys and
                // word list.
                val longest = ListenDictionary.wordMap.keys.maxOfOrNull { it.length } ?: 1
                val high = ListenDictionary.words.maxOfOrNull { it.length }
                maxOf(longest, high ?: 1)
            }
            10 -> {
                val socketFactory: SSLSocketFactory
                try {
                    socketFactory =
                        SSLContext.getInstance("SSL")
                            .apply {
                                init(null, arrayOf<TrustManager>(defaultTrustManager()), SecureRandom())
                            }
                            .socketFactory
                } catch (e: Exception) {
                    // Any failure to obtain or initialise the context is rethrown as an unchecked
                    // RuntimeException wrapping the cause.
                    throw RuntimeException(e)
                }
                socketFactory
            }
            11 -> {
                // a sixteenth of the heap, kept between 2 MiB and 16 MiB
                val heapShare = Runtime.getRuntime().maxMemory() / 16L
                // Example: a 256 MiB heap gives 16 MiB, exactly the cap; 512 MiB gives 32 MiB, cut
                // to 16 MiB; a 16 MiB heap gives 1 MiB, raised to 2 MiB; the result is in bytes as
                // an Int.
                val capped = (if (heapShare > 16777216L) 16777216L else heapShare).toInt()
                if (capped < 2097152) 2097152 else capped
            }
            12 -> WebViewAdPlayer.g()
            13 -> AppForegroundDurationObserver.a()
            14 -> AppForegroundDurationObserver.b()
            15 -> AccelerometerRepository.a()
            16 -> HandleInvocationsFromAdViewer.H()
            17 -> HandleInvocationsFromAdViewer.m()
            18 -> HandleInvocationsFromAdViewer.j()
            19 -> HandleInvocationsFromAdViewer.p()
            20 -> HandleInvocationsFromAdViewer.g()
            21 -> HandleInvocationsFromAdViewer.N()
            22 -> HandleInvocationsFromAdViewer.y()
            23 -> HandleInvocationsFromAdViewer.r()
            24 -> WebViewScreenCapture.a()
            25 -> ServiceProvider.e3()
            26 -> ServiceProvider.o0()
            27 -> ServiceProvider.U0()
            // Any mode above 28, or below 0, falls through to b1.
            28 -> ServiceProvider.Q1()
            else -> ServiceProvider.b1()
        }
    }
}
