/*
 * Supplies the Oracle service and its response store through SingletonFactory.getOrCreate. Each
 * request passes in a factory object that captures the dependencies the built object needs. Two
 * Oracle objects exist, but getResponseStore always goes through instance.
 */
package com.dormevan.oracle;

import android.content.Context;

import com.dormevan.concierge.ConciergeClient;
import com.dormevan.core.library.SingletonFactory;
import com.dormevan.install.InstallManager;
import com.dormevan.secretmenu.OverlayTarget;
import com.dormevan.spidersense.Logger2;

import okhttp3.OkHttpClient;

public final class Oracle extends SingletonFactory {
    public static final Oracle instance = new Oracle();
    /**
     * A second Oracle separate from instance; getService called on it goes through its own
     * getOrCreate.
     */
    public static final Oracle storeInstance = new Oracle();

    public OracleService getService(Context context, com.google.firebase.heartbeatinfo.e_2 heartbeatInfo, ConciergeClient conciergeClient, InstallManager installManager, Logger2 logger, OkHttpClient httpClient) {
        // The dependencies are handed to the factory object rather than to a constructor, and the
        // result is cast to OracleService.
        return (OracleService) getOrCreate(new OracleService$Companion$getInstance$1(context, heartbeatInfo, conciergeClient, installManager, logger, httpClient));
    }

    /**
     * Static, unlike getService, so callers cannot choose which Oracle object it works through.
     */
    public static OracleResponseStore getResponseStore(Context context, OracleService oracleService, Logger2 logger, OverlayTarget overlayTarget) {
        Oracle oracle = instance;
        // A new heartbeatInfo value is created on every call instead of coming from the caller.
        com.google.firebase.heartbeatinfo.e_2 heartbeatInfo = new com.google.firebase.heartbeatinfo.e_2();

        return (OracleResponseStore) oracle.getOrCreate(new OracleResponseStore$Companion$getInstance$2(context, heartbeatInfo, oracleService, overlayTarget, logger));
    }
}
