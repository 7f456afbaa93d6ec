/*
 * Tracks whether at least one usable network exists and publishes that as a Boolean StateFlow,
 * which starts at false. Construction registers a NetworkCallback, built with this instance, for
 * Wi-Fi, cellular, Ethernet and VPN transports. It then seeds goodNetworks from the active network
 * on an IO coroutine. updateNetworkState turns the set's emptiness into the flag, and
 * isNetworkGood decides which networks qualify.
 */
package com.qq.wx.offlinevoice.synthesizer

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import java.util.concurrent.CopyOnWriteArraySet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class ClientConfig(context: Context) {
    private val appContext: Context = context.applicationContext

    private val _networkGood: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val networkGoodFlow: StateFlow<Boolean> = _networkGood.asStateFlow()

    private val connectivityManager: ConnectivityManager =
        appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    /**
     * Copy-on-write set, so it can be read while another thread changes it; adding a Network that
     * is already present leaves it unchanged.
     */
    val goodNetworks = CopyOnWriteArraySet<Network>()

    private val mutex = Mutex()

    private val scope: CoroutineScope = CoroutineScope(Dispatchers.IO)

    private val callback = NetworkCallback(this)

    init {
        val requestBuilder = NetworkRequest.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            .addTransportType(NetworkCapabilities.TRANSPORT_ETHERNET)
            .addTransportType(NetworkCapabilities.TRANSPORT_VPN)

        val request = requestBuilder.build()
        // A registration failure is only logged. The callback then never fires, and the flag
        // reflects only the initial check.
        try {
            connectivityManager.registerNetworkCallback(request, callback)
            AppLogger.debug("NetworkMonitor", "网络回调注册成功。")
        } catch (e: Exception) {
            AppLogger.error("NetworkMonitor", "注册网络回调失败: ${e.message}")
        }

        checkInitialState()
    }

    // 启动时检查当前网络状态
    private fun checkInitialState() {
        scope.launch {
            mutex.withLock {
                val network = connectivityManager.activeNetwork
                if (network != null && isNetworkGood(connectivityManager.getNetworkCapabilities(network))) {
                    goodNetworks.add(network)
                }
                updateNetworkState()
            }
        }
    }

    fun isNetworkGood(
        capabilities: NetworkCapabilities?
    ): Boolean {
        // Null capabilities count as not good.
        if (capabilities == null) return false

        val hasInternet = capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        val isValidated = capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        val isVpn = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)

        // Example: Wi-Fi with INTERNET and VALIDATED passes, but the same capabilities on a VPN
        // transport fail, so VPN networks are requested yet never counted.
        return hasInternet && isValidated && !isVpn
    }

    fun updateNetworkState() {
        val isGoodNow = goodNetworks.isNotEmpty()
        // The flag and the log change only when the set flips between empty and non-empty, not on
        // every add or remove.
        if (_networkGood.value != isGoodNow) {
            val oldValue = _networkGood.value
            val networksCount = goodNetworks.size
            AppLogger.info(
                "NetworkMonitor",
                "网络状态更新: isNetworkGood 从 $oldValue 变为 $isGoodNow. 有效网络数量: $networksCount"
            )
            _networkGood.value = isGoodNow
        }
    }

}
