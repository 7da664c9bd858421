package com.brivirel.android.event.configuration;

import app.dispatch.DispatchTask2;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Handler;

import com.brivirel.android.sessiontracker.ReceiverSourceFactory;
import com.brivirel.android.sessiontracker.SessionTracker;

import com.google.mlkit.common.internal.model.a_2;

import io.reactivex.disposables.Disposable;
import io.reactivex.h_2;
import io.reactivex.internal.operators.observable.a0;
import io.reactivex.internal.operators.observable.c_2;
import io.reactivex.o;
import io.reactivex.schedulers.e_2;

/**
 * Watches screen orientation during sessions and restarts a 30-second delayed task when the
 * orientation changes.
 */
public final class OrientationTracker {
    public a_2 orientationTimeout;
    public Disposable disposable;
    public int lastOrientation;
    public c_2 observable;
    public final Context context;

    public OrientationTracker(final Context context) {
        this.lastOrientation = 0;
        this.context = context;
        // Tracking stays on unless the manifest meta-data flag is explicitly false. Any failure
        // while reading it, such as absent meta-data, also leaves tracking on.
        try {
            if (!context.getPackageManager().getApplicationInfo(
                    context.getPackageName(),
                    PackageManager.GET_META_DATA
            ).metaData.getBoolean("com.brivirel.android.OrientationTracker", true)) {
                // When disabled, orientationTimeout and observable stay null and no session
                // subscription is made.
                return;
            }
        } catch (Error | Exception ignored) {
        }

        this.orientationTimeout = new a_2(new DispatchTask2(this, 15));

        final IntentFilter intentFilter = new IntentFilter(Intent.ACTION_CONFIGURATION_CHANGED);
        observable = new c_2(new ReceiverSourceFactory(context, intentFilter, 1), 1);

        final SessionTracker sessionTracker = SessionTracker.getInstance();
        final SessionTracker stateTracker = SessionTracker.getInstance();
        final o scheduler = e_2.if_;
        final h_2 states = stateTracker.sessionStates.class_(scheduler).goto_(101);
        // Skip the first emitted state unless the tracker is already in state 101
        final long skipCount;
        if (sessionTracker.currentState == 101) {
            skipCount = 0L;
        } else {
            skipCount = 1L;
        }
        (skipCount > 0L ? new a0(states, skipCount, 0) : states).break_(new OrientationConsumer(this, 0));
    }

    /**
     * States 101 and 201 start tracking. 200 stops it by disposing the broadcast subscription and
     * removing the pending task. Every other state is ignored.
     */
    void onSessionChanged(final int state) {
        final a_2 timeout = this.orientationTimeout;
        if (state != 101) {
            if (state == 200) {
                final Disposable disposable = this.disposable;
                if (disposable != null) {
                    disposable.dispose();
                }
                ((Handler) timeout.final_).removeCallbacks((Runnable) timeout.package__2);
                return;
            }
            if (state != 201) {
                return;
            }
        }

        // lastOrientation starts at 0, so any defined orientation on the first session counts as a
        // change.
        final int orientation = this.context.getResources().getConfiguration().orientation;
        if (this.lastOrientation != orientation) {
            ((Handler) this.orientationTimeout.final_).removeCallbacks((Runnable) this.orientationTimeout.package__2);
            ((Handler) this.orientationTimeout.final_).postDelayed((Runnable) this.orientationTimeout.package__2, 30000L);
            this.lastOrientation = orientation;
        }
        ((Handler) timeout.final_).postDelayed((Runnable) timeout.package__2, 30000L);
        // The subscription is kept so that state 200 can dispose it.
        this.disposable = this.observable.break_(
            new OrientationConsumer(this, 1)
        );
    }

    /**
     * Runs for every configuration broadcast. Only an orientation change reposts the task; other
     * configuration changes leave it pending as it was.
     */
    void onConfigurationChanged(final Intent intent) {
        final int orientation = this.context.getResources().getConfiguration().orientation;
        if (this.lastOrientation != orientation) {
            ((Handler) this.orientationTimeout.final_).removeCallbacks((Runnable) this.orientationTimeout.package__2);
            ((Handler) this.orientationTimeout.final_).postDelayed((Runnable) this.orientationTimeout.package__2, 30000L);
            this.lastOrientation = orientation;
        }
    }
}
