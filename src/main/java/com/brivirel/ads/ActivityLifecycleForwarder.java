/*
 * Relays activity resume and pause events from the Application lifecycle callbacks to every
 * non-null network wrapper, passing an action name and the activity to the wrapper's ecex method.
 * An event is relayed only when isExcludedActivity returns true for that activity. The other
 * lifecycle callbacks do nothing.
 */
package com.brivirel.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.List;
import java.util.Set;

import kotlin.text.StringsKt;

public final class ActivityLifecycleForwarder implements Application.ActivityLifecycleCallbacks {

    public final Application application;
    public final Set<Class<?>> ignoredActivities;
    public final List<OptimizerNetworkWrapper> wrappers;

    public ActivityLifecycleForwarder(Application application,
                                      List<OptimizerNetworkWrapper> wrappers,
                                      Set<Class<?>> ignoredActivities) {
        this.application = application;
        this.wrappers = wrappers;
        this.ignoredActivities = ignoredActivities;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        //stub
    }

    @Override
    public void onActivityStarted(Activity activity) {
        //stub
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Wrappers receive the event only when this check is true, meaning the activity class is
        // in ignoredActivities or its name starts with the app package name. Null list entries are
        // skipped.
        if (isExcludedActivity(activity)) {
            for (OptimizerNetworkWrapper wrapper : wrappers) {
                if (wrapper != null) {
                    wrapper.ecex("activityResumed", activity);
                }
            }
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Mirrors onActivityResumed under the same condition, sending "activityPaused" instead.
        if (isExcludedActivity(activity)) {
            for (OptimizerNetworkWrapper wrapper : wrappers) {
                if (wrapper != null) {
                    wrapper.ecex("activityPaused", activity);
                }
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        //stub
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        //stub
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        //stub
    }

    // true for activities in the set or whose class name matches the app's package
    public boolean isExcludedActivity(Activity activity) {
        // The prefix test is case-sensitive because ignoreCase is false, and it is a plain string
        // prefix. For example, with package com.example.app, both com.example.app.Main and
        // com.example.appx.Main match.
        return ignoredActivities.contains(activity.getClass())
            || StringsKt.startsWith(activity.getClass().getName(), application.getPackageName(), false);
    }

}
