/*
 * Holds two lazily created resources built from one Context: the system ConnectivityManager and an
 * OkHttpClient with a disk cache. isConnected asks the connectivity manager for the active network
 * info, which creates the manager on first use.
 */
package com.brivirel.android.houston.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.File;

import kotlin.Lazy;
import kotlin.LazyKt;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

public final class ConnectionManager {

    public final Lazy<ConnectivityManager> connectivityManager;
    public final Lazy<OkHttpClient> client;

    public ConnectionManager(Context context) {
        connectivityManager = LazyKt.lazy(() -> (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
        // The cache lives in a houston folder under the app cache directory and is capped at 1024
        // * 1024 = 1,048,576 bytes.
        client = LazyKt.lazy(() -> new OkHttpClient.Builder().cache(new Cache(new File(context.getCacheDir(), "houston"), 1024 * 1024)).build());
    }

    public final boolean isConnected() {
        NetworkInfo activeNetworkInfo = connectivityManager.getValue().getActiveNetworkInfo();
        // No active network, or one that is not currently connected, yields false.
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
            return true;
        }
        return false;
    }

}
