package com.qq.wx.offlinevoice.synthesizer

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

/**
 * Keeps ClientConfig's set of good networks as the system reports them.
 */
internal class NetworkCallback(private val config: ClientConfig) : ConnectivityManager.NetworkCallback() {
    override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
        if (config.isNetworkGood(networkCapabilities)) {
            config.goodNetworks.add(network)
        } else {
            config.goodNetworks.remove(network)
        }
        config.updateNetworkState()
    }

    override fun onLost(network: Network) {
        config.goodNetworks.remove(network)
        config.updateNetworkState()
    }
}
