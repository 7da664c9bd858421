/*
 * Watches screen orientation during a session and restarts a 30-second timer on each orientation
 * change. Session states from SessionTracker arrive through a type 0 OrientationConsumer. States
 * 101 and 201 record the current orientation, arm the timer and subscribe to configuration-change
 * broadcasts; state 200 disposes that subscription and cancels the timer. Broadcasts arrive
 * through a type 1 consumer, and the timer runs orientationTimeout on the main looper. Both
 * callbacks are synchronized because session states are observed on the computation scheduler
 * while they share the fields below.
 */
package com.brivirel.android.event.configuration;

import app.dispatch.DispatchTask2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.brivirel.android.sessiontracker.SessionTracker;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

public final class OrientationTracker {
    public final Handler timeoutHandler = new Handler(Looper.getMainLooper());
    /**
     * Posted to run 30 seconds after the last arming; it stays null when the manifest flag turns
     * tracking off.
     */
    public Runnable orientationTimeout;
    public Disposable disposable;
    /**
     * Orientation recorded when tracking starts and after each detected change; it is 0 until
     * then.
     */
    public int lastOrientation;
    public Observable<Intent> observable;
    public final Context context;

    public OrientationTracker(final Context context) {
        this.lastOrientation = 0;
        this.context = context;
        try {
            // Tracking is on unless the application meta-data sets this flag to false. Any failure
            // while reading, including absent meta-data, leaves it on.
            if (!context.getPackageManager().getApplicationInfo(
                    context.getPackageName(),
                    PackageManager.GET_META_DATA
            ).metaData.getBoolean("com.brivirel.android.OrientationTracker", true)) {
                return;
            }
        } catch (Error | Exception ignored) {
        }

        this.orientationTimeout = new DispatchTask2(this, 15);

        final IntentFilter intentFilter = new IntentFilter(Intent.ACTION_CONFIGURATION_CHANGED);
        // A cold observable: each subscription registers its own receiver, and disposing the
        // subscription unregisters it, which is how state 200 removes the listener.
        observable = Observable.create(emitter -> {
            BroadcastReceiver receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context receiverContext, Intent intent) {
                    emitter.onNext(intent);
                }
            };
            context.registerReceiver(receiver, intentFilter);
            emitter.setCancellable(() -> context.unregisterReceiver(receiver));
        });

        final SessionTracker sessionTracker = SessionTracker.getInstance();
        final SessionTracker stateTracker = SessionTracker.getInstance();
        final Observable<Integer> states = stateTracker.getSessionState().observeOn(Schedulers.computation()).startWith(101);
        // Skip the first emitted state unless the tracker is already in state 101
        final long skipCount;
        // The first item is the 101 added by startWith, so it is kept only when it matches the
        // tracker's real current state.
        if (sessionTracker.state == 101) {
            skipCount = 0L;
        } else {
            skipCount = 1L;
        }
        (skipCount > 0L ? states.skip(skipCount) : states).subscribe(new OrientationConsumer(this, 0));
    }

    synchronized void onSessionChanged(final int state) {
        final Runnable timeout = this.orientationTimeout;
        // States 101 and 201 fall through to start tracking, 200 stops it, and every other state
        // is ignored.
        if (state != 101) {
            if (state == 200) {
                final Disposable disposable = this.disposable;
                if (disposable != null) {
                    disposable.dispose();
                }
                timeoutHandler.removeCallbacks(timeout);
                return;
            }
            if (state != 201) {
                return;
            }
        }

        final int orientation = this.context.getResources().getConfiguration().orientation;
        this.lastOrientation = orientation;
        // Removing before posting keeps at most one timeout pending.
        timeoutHandler.removeCallbacks(timeout);
        timeoutHandler.postDelayed(timeout, 30000L);
        this.disposable = this.observable.subscribe(
            new OrientationConsumer(this, 1)
        );
    }

    synchronized void onConfigurationChanged(final Intent intent) {
        final int orientation = this.context.getResources().getConfiguration().orientation;
        // The broadcast fires for any configuration change, so only a real change of orientation
        // re-arms the timer.
        if (this.lastOrientation != orientation) {
            timeoutHandler.removeCallbacks(this.orientationTimeout);
            timeoutHandler.postDelayed(this.orientationTimeout, 30000L);
            this.lastOrientation = orientation;
        }
    }
}
