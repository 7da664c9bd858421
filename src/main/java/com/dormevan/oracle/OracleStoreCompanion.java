package com.dormevan.oracle;

import android.content.Context;

import com.dormevan.concierge.Concierge;
import com.dormevan.core.library.SingletonFactory;
import com.dormevan.install.InstallManager;
import com.dormevan.secretmenu.SecretMenu;
import com.dormevan.spidersense.SpiderSense;

import okhttp3.OkHttpClient;

public final class OracleStoreCompanion extends SingletonFactory {
    public final static OracleStoreCompanion INSTANCE = new OracleStoreCompanion();
    /**
     * This is a second, separate factory object. getInstance below always uses INSTANCE, not this
     * one.
     */
    public final static OracleStoreCompanion FALLBACK_INSTANCE = new OracleStoreCompanion();


    public static OracleListener getInstance(final Context context, final OracleService oracleService, final SpiderSense spiderSense, final SecretMenu secretMenu) {


        // A new object is built on every call, even if getOrCreate hands back an existing
        // listener.
        // The cast requires the factory's product to be an OracleListener. Any other type throws
        // ClassCastException.
        return (OracleListener) INSTANCE.getOrCreate(new OracleResponseStoreInitializer(context, oracleService, secretMenu, spiderSense));
    }


    /**
     * This is an instance method, so the caller picks which factory to use. The arguments reach
     * the service only through the factory object passed to getOrCreate.
     */
    public OracleService createService(final Context context, final OracleConfig serverEndpoints, final Concierge concierge, final InstallManager installManager, final SpiderSense spiderSense, final OkHttpClient okHttpClient) {
        return (OracleService) getOrCreate(new OracleServiceInitializer(context, serverEndpoints, concierge, installManager, spiderSense, okHttpClient));
    }
}
