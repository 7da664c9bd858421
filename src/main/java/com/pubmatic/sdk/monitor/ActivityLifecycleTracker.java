/*
 * Drives the monitor's floating button from activity lifecycle callbacks. A resumed activity is
 * held weakly and gets the button, a pause clears the previous monitor view, and a destroy forgets
 * the held activity. Every monitor call is skipped while monitorHolder is null. The flag and the
 * held activity are shared by all activities of the application.
 */
package com.pubmatic.sdk.monitor;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

public final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    @Nullable
    public com.google.mlkit.common.sdkinternal.b monitorHolder;
    /**
     * True from any resume until the next destroy; pausing does not reset it.
     */
    public boolean resumed;
    public Application application;
    public WeakReference<Activity> currentActivity;

    @Override
    public final void onActivityCreated(final Activity activity, final Bundle bundle) {
    }

    @Override
    public final void onActivityStarted(final Activity activity) {
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        // The reference is weak, so the tracker alone does not keep a destroyed activity from
        // being collected.
        currentActivity = new WeakReference<>(activity);
        if (null != monitorHolder) {
            ((POBMonitor) monitorHolder.do_).addButton(activity);
        }
        resumed = true;
    }

    @Override
    public final void onActivityPaused(final Activity activity) {
        if (monitorHolder != null) {
            ((POBMonitor) monitorHolder.do_).clearPreviousMonitorView();
        }
    }

    @Override
    public final void onActivityStopped(final Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, final Bundle bundle) {
    }

    @Override
    public final void onActivityDestroyed(final Activity activity) {
        // A resume followed by a destroy keeps the console. A further destroy with no resume
        // between them invalidates it.
        if (!resumed && null != monitorHolder) {
            ((POBMonitor) monitorHolder.do_).invalidateMonitorConsole();
        }
        if (null != currentActivity) {
            currentActivity.clear();
        }
        currentActivity = null;
        resumed = false;
    }
}
