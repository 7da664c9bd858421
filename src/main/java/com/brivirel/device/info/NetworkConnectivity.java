/*
 * Reports whether the device's active network uses Wi-Fi, cellular or ethernet. The
 * ConnectivityManager it queries is fetched lazily from AppContext.app on first use and then
 * reused.
 */
package com.brivirel.device.info;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import com.brivirel.android.AppContext;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class NetworkConnectivity {

    public static final Lazy connectivityManager = LazyKt.lazy(() -> AppContext.app.getSystemService(Context.CONNECTIVITY_SERVICE));

    public static boolean isNetworkAvailable() {
        // No active network, or no capabilities for that network, gives false straight away.
        Network activeNetwork = ((ConnectivityManager) connectivityManager.getValue()).getActiveNetwork();
        boolean available = false;
        if (activeNetwork == null) {
            return false;
        }
        NetworkCapabilities networkCapabilities = ((ConnectivityManager) connectivityManager.getValue()).getNetworkCapabilities(activeNetwork);
        if (networkCapabilities == null) {
            return false;
        }
        // 1 = Wi-Fi, 0 = cellular, 3 = ethernet
        if (!networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) && !networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) && !networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
            // Only the transport type is checked, so a connected Wi-Fi network counts whether or
            // not it reaches the internet. A network with only some other transport, such as
            // Bluetooth, gives false.
            return available;
        }
        available = true;
        return available;
    }
}
