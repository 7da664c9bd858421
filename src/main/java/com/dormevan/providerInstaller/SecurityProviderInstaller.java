package com.dormevan.providerInstaller;

import android.content.Context;

import com.dormevan.spidersense.SpiderSense;
import com.dormevan.spidersense.logger.LogEvent;
import com.dormevan.spidersense.logger.extensions.ExtrasLogger;

import java.util.Collections;

import kotlinx.coroutines.internal.p_2;
import kotlinx.coroutines.m0;
import kotlinx.coroutines.scheduling.e_2;

public abstract class SecurityProviderInstaller {
    /**
     * Asynchronously updates the security provider, reporting the operation through SpiderSense.
     * @param context The Android context
     * @param spiderSense The Spider Sense service
     */
    public static final void installSecurityProvider(final Context context, final SpiderSense spiderSense) {
        ExtrasLogger logger = com.pubmatic.sdk.video.vastmodels.b.d(spiderSense, "providerInstaller");
        // The start is reported before the async work launches, so the later success or failure
        // follows a start.
        LogEvent providerInstallerLog = new LogEvent(Collections.singletonList("updateSecurityProvider"), null, null, null, null, 30);
        logger.failableOperation.reportStart(providerInstallerLog, null);
        e_2 dispatcher = m0.do_;
        // Returns without waiting. The coroutine receives the same logger and event.
        com.google.android.exoplayer2.upstream.p_2.b(org.chromium.support_lib_boundary.util.a_2.if_(p_2.do_), null,
                null, new ProviderInstallerKt$updateSecurityProviderAsync$1(context, logger, providerInstallerLog, null), 3);
    }
}
