/*
 * Lazily created shared objects for watching connectivity. A preferences store keeps the last
 * known state, and a request matches networks that have internet capability over Wi-Fi or
 * cellular. One callback instance reacts to those networks.
 */
package com.brivirel.bigfoot.internet;

import android.content.Context;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;

import com.brivirel.bigfoot.AppHolder;
import com.brivirel.bigfoot.util.Prefs;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class ConnectionTracker {
    public static final Lazy prefs = LazyKt.lazy(() -> new Prefs("internet_connection_storage"));
    /**
     * Reads AppHolder.application on first access, so the Application must be stored there
     * beforehand; the value is untyped and callers cast it.
     */
    public static final Lazy connectivityManager = LazyKt.lazy(() -> AppHolder.application.getSystemService(Context.CONNECTIVITY_SERVICE));
    public static final Lazy networkRequest = LazyKt.lazy(() -> new NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            .build());
    public static final InternetConnectionCallback callback = new InternetConnectionCallback();
}
