/*
 * Forwards resume and pause lifecycle events to each non-null network wrapper in list order, using
 * the names "activityResumed" and "activityPaused". It does so only for activities that
 * isAppActivity accepts. Created, started, stopped, save-state and destroyed events are ignored.
 */
package com.brivirel.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.List;
import java.util.Set;

import kotlin.text.StringsKt;

public final class NetworkLifecycleDispatcher implements Application.ActivityLifecycleCallbacks {

    @NonNull
    public final Application application;
    /**
     * May hold null entries; each dispatch loop skips them.
     */
    public final List<OptimizerNetworkWrapper> wrappers;
    @NonNull
    public final Set<Class<? extends Activity>> additionalActivities;

    public NetworkLifecycleDispatcher(
            @NonNull Application application,
            List<OptimizerNetworkWrapper> wrappers,
            @NonNull Set<Class<? extends Activity>> additionalActivities) {
        this.application = application;
        this.wrappers = wrappers;
        this.additionalActivities = additionalActivities;
    }

    /**
     * Each wrapper gets the event name and the activity itself, one after another on the calling
     * thread.
     */
    @Override public void onActivityResumed(Activity activity) {
        if (isAppActivity(activity)) {
            for (OptimizerNetworkWrapper wrapper : wrappers) {
                if (wrapper != null) {
                    wrapper.ecex("activityResumed", activity);
                }
            }
        }
    }

    /**
     * The set check matches the exact runtime class only, not subclasses. The fallback is a
     * case-sensitive plain prefix test. With package "com.example" it accepts
     * "com.example.ui.MainActivity" and also "com.examples.Other".
     */
    public boolean isAppActivity(Activity activity) {
        return additionalActivities.contains(activity.getClass()) || StringsKt.startsWith(activity.getClass().getName(), application.getPackageName(), false);
    }

    @Override public void onActivityPaused(Activity activity) {
        if (isAppActivity(activity)) {
            for (OptimizerNetworkWrapper wrapper : wrappers) {
                if (wrapper != null) {
                    wrapper.ecex("activityPaused", activity);
                }
            }
        }
    }

    @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override public void onActivityStarted(Activity activity) {
    }

    @Override public void onActivityStopped(Activity activity) {
    }

    @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override public void onActivityDestroyed(Activity activity) {
    }
}
