/*
 * Sets up the SessionTracker singleton under the tracker's own lock. It stores the application,
 * registers the tracker for activity lifecycle callbacks and fetches KeyguardManager and
 * PowerManager. It then subscribes to SCREEN_OFF and USER_PRESENT broadcasts that feed
 * ScreenStateConsumer. initialized is checked and set inside the same synchronized block, so once
 * it is set, later calls do nothing.
 */
package com.brivirel.android.sessiontracker;

import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.PowerManager;

import com.brivirel.android.config.Config;
import com.brivirel.android.module.ModuleInitializer;
import android.content.BroadcastReceiver;

import io.reactivex.Observable;

import java.lang.ref.WeakReference;

public class SessionTrackerModuleInitializer implements ModuleInitializer {

    @Override
    public final void initModule(Application app, Config config) {
        SessionTracker sessionTracker = SessionTracker.getInstance();
        synchronized (sessionTracker) {
            if (!sessionTracker.initialized) {
                sessionTracker.contextRef = new WeakReference(app);
                // Other threads calling the synchronized setState wait for this block, so they see
                // keyguardManager and powerManager assigned.
                app.registerActivityLifecycleCallbacks(sessionTracker);
                sessionTracker.keyguardManager = (KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE);
                sessionTracker.powerManager = (PowerManager) app.getSystemService(Context.POWER_SERVICE);

                // One filter is built here and shared by every receiver the observable registers.
                IntentFilter screenStateFilter = new IntentFilter();
                screenStateFilter.addAction(Intent.ACTION_SCREEN_OFF);
                screenStateFilter.addAction(Intent.ACTION_USER_PRESENT);

                // Screen broadcasts, registered while subscribed.
                Observable<Intent> screenStateObservable = Observable.create(emitter -> {
                    // Each subscription creates its own receiver, and setCancellable unregisters
                    // exactly that one when the subscription ends.
                    BroadcastReceiver receiver = new BroadcastReceiver() {
                        @Override
                        public void onReceive(Context context, Intent intent) {
                            emitter.onNext(intent);
                        }
                    };
                    app.registerReceiver(receiver, screenStateFilter);
                    emitter.setCancellable(() -> app.unregisterReceiver(receiver));
                });
                ScreenStateConsumer screenStateConsumer = new ScreenStateConsumer(sessionTracker);
                // filter runs before doOnNext, so accept only sees intents that pass test; for
                // example, a SCREEN_OFF arriving while startedCount is 0 is dropped.
                sessionTracker.observable = screenStateObservable
                        .filter(screenStateConsumer::test)
                        .doOnNext(screenStateConsumer::accept);
                // The chain is subscribed once with no callbacks and the disposable is kept in
                // observer; disposing it unregisters the receiver through setCancellable.
                sessionTracker.observer = sessionTracker.observable.subscribe();
                sessionTracker.initialized = true;
                // The session stats store (Room) joins here when it is in the build; until then states are not recorded.
            }
        }
    }
}
