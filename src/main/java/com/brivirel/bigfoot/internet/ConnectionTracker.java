package com.brivirel.bigfoot.internet;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class ConnectionTracker {
    /**
     * Shared with InternetConnectionCallback, which keeps its connection flag in these prefs.
     */
    public static final Lazy prefs = LazyKt.lazy(ConnectionTracker$prefs$2.INSTANCE);
    public static final Lazy connectivityManager = LazyKt.lazy(ConnectionTracker$connectivityManager$2.INSTANCE);
    public static final Lazy networkRequest = LazyKt.lazy(ConnectionTracker$networkRequest$2.INSTANCE);
    public static final InternetConnectionCallback callback = new InternetConnectionCallback();
}
