package com.brivirel.android.houston.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Both values are built lazily, on first access, from the given context.
 */
public final class ConnectionManager {

    public final Lazy connectivityManager;
    public final Lazy client;

    public ConnectionManager(Context context) {
        connectivityManager = LazyKt.lazy(new ConnectionManager$connectivityManager$2(context));
        client = LazyKt.lazy(new ConnectionManager$client$2(context));
    }

    /**
     * Null active network info counts as disconnected.
     */
    public final boolean isConnected() {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager)connectivityManager.getValue()).getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
            return true;
        }
        return false;
    }

}
