/*
 * Bridges Google Play services' provider installer callbacks into a suspended coroutine. The
 * caller builds it around a SafeContinuation and registers it as the ProviderInstaller listener. A
 * successful install resumes that continuation with Success(Unit). A failed install resumes it
 * with a Failure that carries a ProviderInstallError.
 */
package com.dormevan.theirs.providerInstaller;

import android.content.Intent;

import com.dormevan.core.functional.Failure;
import com.dormevan.core.functional.Success;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.security.ProviderInstaller;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.SafeContinuation;
import kotlin.reflect.jvm.internal.impl.descriptors.s;

/**
 * This class make possible performing an asynchronous call to Google Play services to update the local security provider.
 *
 * @see ProviderInstaller
 */
public final class ProviderInstallCallback implements ProviderInstaller.ProviderInstallListener {
    public final Continuation continuation;

    public ProviderInstallCallback(SafeContinuation continuation) {
        this.continuation = continuation;
    }

    // fun -> Failure(ProviderInstallError)
    @Override
    public final void onProviderInstallFailed(int errorCode, Intent errorIntent) {
        Continuation continuation = this.continuation;
        // When s.q reports false for the continuation's context, the method returns without
        // resuming anything.
        if (!s.q(continuation.getContext())) {
            return;
        }

        // GoogleApiAvailability judges from the code alone whether the user can fix the error, and
        // the answer is stored in the error next to the code.
        boolean isUserResolvable = GoogleApiAvailability.getInstance().isUserResolvableError(errorCode);

        continuation.resumeWith(new Failure(new ProviderInstallError(errorCode, isUserResolvable)));
    }

    // fun -> Success(Unit)
    @Override
    public final void onProviderInstalled() {
        Success success = new Success(Unit.INSTANCE);
        continuation.resumeWith(success);
    }
}
