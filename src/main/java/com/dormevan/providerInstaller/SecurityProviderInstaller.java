package com.dormevan.providerInstaller;

import android.content.Context;

import com.dormevan.spidersense.SpiderSense;
import android.os.Handler;
import android.os.Looper;

import com.dormevan.core.serialization.ValueMap;
import com.dormevan.spidersense.logger.DebugEvent;
import com.dormevan.spidersense.logger.extensions.ExtrasKt;
import com.dormevan.spidersense.logger.extensions.ExtrasLogger;

import java.util.Collections;

public abstract class SecurityProviderInstaller {
    /**
     * Asynchronously updates the security provider, reporting the operation through SpiderSense.
     * @param context The Android context
     * @param spiderSense The Spider Sense service
     */
    public static final void installSecurityProvider(final Context context, final SpiderSense spiderSense) {
        ExtrasLogger logger = ExtrasKt.tagged(spiderSense, "providerInstaller");
        // The start is reported before the async work launches, so the later success or failure
        // follows a start.
        DebugEvent providerInstallerLog = new DebugEvent(Collections.singletonList("updateSecurityProvider"), DebugEvent.Severity.INFO, null, null, new ValueMap());
        logger.failableOperation.begin(providerInstallerLog, null);
        // Returns without waiting. The posted install receives the same logger and event.
        // The install runs on the main thread, as the provider installer requires.
        new Handler(Looper.getMainLooper()).post(() -> new UpdateSecurityProviderAsync(context, logger, providerInstallerLog).install());
    }
}
