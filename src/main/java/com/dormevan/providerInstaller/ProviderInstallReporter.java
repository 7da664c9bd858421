/*
 * Receives the result of a security provider install and reports it through the SpiderSense
 * operation handler. Success logs the stored event unchanged. Failure logs a copy of that event
 * with whether the error code can be resolved by the user.
 */
package com.dormevan.providerInstaller;

import android.content.Intent;

import com.dormevan.core.serialization.ValueMap;
import com.dormevan.spidersense.SpiderSense;
import com.dormevan.spidersense.logger.DebugEvent;
import com.dormevan.spidersense.logger.extensions.failableOperation.FailableOperation;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.security.ProviderInstaller;

public final class ProviderInstallReporter implements ProviderInstaller.ProviderInstallListener {
    public final SpiderSense spiderSense;
    public final DebugEvent providerLogger;

    public ProviderInstallReporter(final SpiderSense spiderSense, final DebugEvent providerLogger) {
        this.spiderSense = spiderSense;
        this.providerLogger = providerLogger;
    }

    @Override
    public final void onProviderInstallFailed(final int errorCode, final Intent recoveryIntent) {
        GoogleApiAvailability api = GoogleApiAvailability.getInstance();

        DebugEvent logEvent = this.providerLogger;
        boolean userResolvable = api.isUserResolvableError(errorCode);
        FailableOperation operation = this.spiderSense.getOperationHandler();
        // The copy gets a fresh map, so extras on the stored event are dropped and only the
        // isUserResolvable flag is logged.
        ValueMap extras = new ValueMap();
        extras.put("isUserResolvable", userResolvable);
        // Category, severity, description and error code come from the stored event, so success
        // and failure entries share one identity.
        operation.logFailure(new DebugEvent(logEvent.getCategory(), logEvent.getSeverity(), logEvent.getDescription(), logEvent.getErrorCode(), extras), null);
    }

    @Override
    public final void onProviderInstalled() {
        this.spiderSense.getOperationHandler().logSuccess(this.providerLogger, null);
    }
}
