package com.brivirel.android.sessiontracker;

import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.PowerManager;

import com.brivirel.android.config.Config;
import com.brivirel.android.module.ModuleInitializer;
import com.brivirel.android.sessiontracker.stats.SessionTrackerStats;

import io.reactivex.internal.operators.observable.c0;
import io.reactivex.internal.operators.observable.h_2;

import java.lang.ref.WeakReference;

public class SessionTrackerModuleInitializer implements ModuleInitializer {

    @Override
    public final void initModule(Application app, Config config) {
        SessionLifecycleTracker sessionTracker = SessionLifecycleTracker.getInstance();
        synchronized (sessionTracker) {
            // The flag is read and set under the tracker's lock, so repeated initModule calls
            // register the callbacks and broadcast source only once.
            if (!sessionTracker.initialized) {
                // Held weakly so the tracker, a static singleton, does not keep the Application
                // reachable.
                sessionTracker.applicationRef = new WeakReference(app);
                // Other threads calling the synchronized setState wait for this block, so they see
                // stats, keyguardManager and powerManager assigned.
                app.registerActivityLifecycleCallbacks(sessionTracker);
                sessionTracker.keyguardManager = (KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE);
                sessionTracker.powerManager = (PowerManager) app.getSystemService(Context.POWER_SERVICE);

                IntentFilter screenStateFilter = new IntentFilter();
                screenStateFilter.addAction(Intent.ACTION_SCREEN_OFF);
                // These are the only two actions ScreenStateConsumer acts on.
                screenStateFilter.addAction(Intent.ACTION_USER_PRESENT);

                io.reactivex.internal.operators.observable.c_2 screenStateObservable = new io.reactivex.internal.operators.observable.c_2(
                        new ReceiverSourceFactory(app, screenStateFilter, 0),
                        1
                );
                // The same consumer class supplies both test(), which checks startedCount, and
                // accept(), which changes the state.
                sessionTracker.sessionObservable = new h_2(
                        new c0(
                                screenStateObservable, new ScreenStateConsumer(sessionTracker), 1
                        ),
                        new ScreenStateConsumer(sessionTracker),
                        io.reactivex.internal.functions.e_2.for_
                );
                // The observer is created right away; handleMessage disposes it later and
                // onActivityCreated creates it again.
                sessionTracker.observer = sessionTracker.sessionObservable.this_();
                sessionTracker.initialized = true;
                // Stats start from the current state, which is 0xCA unless setState already ran.
                sessionTracker.stats = new SessionTrackerStats(app.getApplicationContext(), sessionTracker.state);
            }
        }
    }
}
