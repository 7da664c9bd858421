/*
 * Creates the Pico instance through the inherited getOrCreate, optionally tying it to an oracle
 * response store. With a listener, the store supplies segment and monetization flows to Pico and
 * then gets an OracleSetupReporter appended to its pending requests; with a null listener, both
 * flows are null and nothing is registered.
 */
package com.dormevan.pico;

import android.content.Context;

import com.dormevan.concierge.Concierge;
import com.dormevan.core.library.SingletonFactory;
import com.dormevan.experiments.local.LocalExperimentsManager;
import com.dormevan.install.InstallManager;
import com.dormevan.oracle.OracleListener;
import com.dormevan.oracle.impl.OracleResponseStoreImpl;
import com.dormevan.spidersense.SpiderSense;

import kotlinx.coroutines.flow.Flow;

import okhttp3.OkHttpClient;

public final class PicoProvider extends SingletonFactory {
    public static final PicoProvider INSTANCE = new PicoProvider();

    public final Pico create(Context context, Concierge concierge, SpiderSense spiderSense, OracleListener oracleReportingSource, LocalExperimentsManager experimentsManager, InstallManager installManager, OkHttpClient httpClient) {
        Flow firstOracleFlow;
        if (oracleReportingSource != null) {
            // Any non-null listener must be an OracleResponseStoreImpl, or this cast throws
            // ClassCastException.
            // Both flows wrap the same state: the segments and the monetization.
            firstOracleFlow = PicoOracleFlowsKt.oracleSegmentsFlow((OracleResponseStoreImpl)oracleReportingSource);
        } else {
            firstOracleFlow = null;
        }

        Flow secondOracleFlow;
        if (oracleReportingSource != null) {
            secondOracleFlow = PicoOracleFlowsKt.oracleMonetizationFlow((OracleResponseStoreImpl)oracleReportingSource);
        } else {
            secondOracleFlow = null;
        }

        // Copied into locals that are never reassigned so the lambda below can capture them.
        Flow additionalInfoFlow = firstOracleFlow;
        Flow monetizationFlow = secondOracleFlow;
        Pico pico = (Pico)this.getOrCreate(() -> Pico.Companion.getInstance(context, concierge, experimentsManager, installManager, spiderSense, additionalInfoFlow, monetizationFlow, httpClient));
        // The reporter is built only after getOrCreate because it needs the resulting pico.
        if (oracleReportingSource != null) {
            OracleSetupReporter reporter = new OracleSetupReporter(oracleReportingSource, pico);
            ((OracleResponseStoreImpl)oracleReportingSource).getPendingRequests().add(reporter);
        }

        return pico;
    }
}
