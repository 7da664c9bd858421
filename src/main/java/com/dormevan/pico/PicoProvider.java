package com.dormevan.pico;

import android.content.Context;

import com.brivirel.am4.IndexedFlow;
import com.dormevan.concierge.Concierge;
import com.dormevan.core.library.SingletonFactory;
import com.dormevan.experiments.local.LocalExperimentsManager;
import com.dormevan.install.InstallManager;
import com.dormevan.oracle.OracleListener;
import com.dormevan.oracle.impl.OracleResponseStoreImpl;
import com.dormevan.spidersense.SpiderSense;
import com.google.firebase.crashlytics.internal.model.k1;

import kotlinx.coroutines.flow.f0;

import okhttp3.OkHttpClient;

public final class PicoProvider extends SingletonFactory {
    public static final PicoProvider INSTANCE = new PicoProvider();

    /**
     * oracleReportingSource may be null. In that case both oracle flows are null and no reporter
     * is registered.
     */
    public final Pico create(Context context, com.google.firebase.perf.logging.b settings, Concierge concierge, SpiderSense spiderSense, OracleListener oracleReportingSource, LocalExperimentsManager experimentsManager, InstallManager installManager, OkHttpClient httpClient) {
        IndexedFlow firstOracleFlow;
        if (oracleReportingSource != null) {
            // Any non-null listener must be an OracleResponseStoreImpl, or this cast throws
            // ClassCastException.
            f0 state = k1.native__2(((OracleResponseStoreImpl)oracleReportingSource).stateFlow);
            // Both flows wrap the same state and differ only in the index, 8 or 9.
            firstOracleFlow = new IndexedFlow(state, 8);
        } else {
            firstOracleFlow = null;
        }

        IndexedFlow secondOracleFlow;
        if (oracleReportingSource != null) {
            f0 state = k1.native__2(((OracleResponseStoreImpl)oracleReportingSource).stateFlow);
            secondOracleFlow = new IndexedFlow(state, 9);
        } else {
            secondOracleFlow = null;
        }

        Pico pico = (Pico)this.getOrCreate(new Pico$Companion$getInstance$4(context, settings, concierge, experimentsManager, installManager, spiderSense, firstOracleFlow, secondOracleFlow, httpClient));
        if (oracleReportingSource != null) {
            // Registered only after the Pico instance exists, because the reporter needs it.
            OracleSetupReporter reporter = new OracleSetupReporter(oracleReportingSource, pico);
            ((OracleResponseStoreImpl)oracleReportingSource).pendingRequests.add(reporter);
        }

        return pico;
    }
}
