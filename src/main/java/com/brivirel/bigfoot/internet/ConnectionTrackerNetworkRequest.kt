/*
 * Lazily builds one network request for internet-capable networks. Its two transport types are
 * alternatives, so either Wi-Fi or cellular satisfies it.
 */
package com.brivirel.bigfoot.internet

import android.net.NetworkCapabilities
import android.net.NetworkRequest

private val networkRequest by lazy {
    NetworkRequest.Builder()
        .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
        .build()
}
