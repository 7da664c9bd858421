/*
 * Tracks whether the app is in night mode and re-caches the help page whenever that flag flips.
 * The cached flag is seeded in onCreate and then re-checked from three triggers: configuration
 * changes, each start command, and ActivityTracker events that pass isUiModeChange. Every trigger
 * goes through updateNightMode, which does nothing unless the fresh reading differs from the
 * cached one. The Companion starts and stops the service from an Application and logs any failure
 * instead of propagating it.
 */
package com.brivirel.android.web;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.IBinder;
import android.util.Pair;

import com.brivirel.android.web.help.HelpManager;

import unnamed.ActivityTracker;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.Disposable;
import unnamed.StringFormatter;
import unnamed.ThemeUtils;

public final class AppConfigurationListenerService extends Service {

    public static final Companion Companion = new Companion(null);

    /**
     * Last night-mode value seen; a fresh reading is compared against it, so repeated triggers
     * with an unchanged theme cause no re-cache.
     */
    public boolean nightMode;

    /**
     * Subscription to ActivityTracker events, created in onCreate and disposed in onDestroy.
     */
    public Disposable disposable;

    public static final void onUiModeChanged(AppConfigurationListenerService service, Pair event) {
        service.updateNightMode();
    }

    public final void updateNightMode() {
        boolean isNightMode = ThemeUtils.isNightMode(this);
        // Equal values mean nothing changed, for example a start command while already in light
        // mode, so the help page is not rebuilt.
        if (this.nightMode == isNightMode) {
            return;
        }
        this.nightMode = isNightMode;
        log(StringFormatter.concat("night mode changed to ", Boolean.valueOf(isNightMode)));
        HelpManager.INSTANCE.cacheHelpPage();
    }

    public final void log(String message) {
        WebStorage.INSTANCE.log(message);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateNightMode();
    }

    public void onCreate() {
        super.onCreate();
        // Seeded before the subscription below, so the first tracked event compares against the
        // real current mode rather than the default false.
        this.nightMode = ThemeUtils.isNightMode(this);
        this.log(StringFormatter.concat("configuration listener service started, night mode: ", Boolean.valueOf(this.nightMode)));
        disposable = ActivityTracker.getInstance()
                .getEvents()
                .filter(event -> isUiModeChange(event))
                .subscribe(event -> onUiModeChanged(this, event));
    }

    public void onDestroy() {
        if (disposable == null) {
            StringFormatter.throwUninitialized("disposable");
        }
        // Disposing before super.onDestroy keeps tracked events from reaching updateNightMode
        // after the service is torn down.
        disposable.dispose();
        super.onDestroy();
    }

    public int onStartCommand(Intent intent, int flags, int startId) {
        updateNightMode();
        return super.onStartCommand(intent, flags, startId);
    }

    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service runs only through startService.
        return null;
    }

    public static final boolean isUiModeChange(Pair event) {
        // Only events whose first element is the Integer 100 pass; a null first element yields
        // false, and first is assumed to be an Integer or null.
        Integer code = (Integer) event.first;
        return code != null && code == 100;
    }

    public static final class Companion {
        public Companion() {
        }

        public final void start(Application application) {
            // Any Throwable, such as the IllegalStateException the platform can raise when a
            // service is started from the background, is logged rather than propagated.
            try {
                application.startService(new Intent(application, AppConfigurationListenerService.class));
            } catch (Throwable e) {
                WebStorage.INSTANCE.logError(e);
            }
        }

        public final void stop(Application application) {
            try {
                application.stopService(new Intent(application, AppConfigurationListenerService.class));
            } catch (Throwable e) {
                WebStorage.INSTANCE.logError(e);
            }
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
