/*
 * Exposes one static provider whose getInstance wraps the context and SpiderSense in an
 * OracleResponseDataStoreInitializer and returns what the inherited getOrCreate yields for it.
 */
package com.dormevan.oracle.impl;

import android.content.Context;

import com.dormevan.core.library.SingletonFactory;
import com.dormevan.spidersense.SpiderSense;

/**
 * Provides the shared oracle response data store.
 */
public final class OracleDataStoreProvider extends SingletonFactory {
    public static final OracleDataStoreProvider INSTANCE;

    /**
     * The cast throws ClassCastException if getOrCreate yields anything but an
     * OracleResponseDataStore.
     */
    public final OracleResponseDataStore getInstance(Context context, SpiderSense spiderSense) {
        return (OracleResponseDataStore) this.getOrCreate(new OracleResponseDataStoreInitializer(context, spiderSense));
    }

    static {
        OracleDataStoreProvider provider = new OracleDataStoreProvider();
        INSTANCE = provider;
    }
}
