/*
 * Navigates to a destination ID inside an existing NavHostFragment instead of starting a new
 * activity. launch first tries the current activity from ActivityTracker. Failing that, it scans
 * every tracked activity whose weak reference still resolves and uses the first one that hosts a
 * NavHostFragment. start builds the argument bundle and calls navigate, logging failures rather
 * than throwing them. If no host is found, only a warning is logged.
 */
package com.brivirel.sos.variant;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.NavController;
import androidx.navigation.fragment.FragmentKt;
import androidx.navigation.fragment.NavHostFragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

import unnamed.ActivityTracker;
import unnamed.AppLogger;
import unnamed.DeepLinkParams;

public class NavigationScreenVariant extends ScreenVariant {

    /**
     * Navigation destination resource ID, handed to NavController.navigate as the target.
     */
    private final int destination;

    public NavigationScreenVariant(@IdRes int destination) {
        this.destination = destination;
    }

    // Any failure while looking up the navigation host yields null.
    private final NavController findNavControllerOrNull(Activity activity) {
        try {
            // Only an AppCompatActivity has a support fragment manager. Any other activity type
            // ends in null.
            AppCompatActivity appCompatActivity = activity instanceof AppCompatActivity ? (AppCompatActivity) activity : null;
            NavHostFragment navHostFragment = null;
            if (appCompatActivity != null) {
                FragmentManager supportFragmentManager = appCompatActivity.getSupportFragmentManager();
                if (supportFragmentManager != null) {
                    Iterable<Fragment> iterable = supportFragmentManager.getFragments();
                    if (iterable != null) {
                        // Only the top-level fragments of the support manager are searched. A
                        // NavHostFragment nested inside another fragment is not found.
                        for (Fragment fragment : iterable) {
                            if (fragment instanceof NavHostFragment) {
                                navHostFragment = (NavHostFragment) fragment;
                                break;
                            }
                        }
                        if (navHostFragment != null) {
                            return FragmentKt.findNavController(navHostFragment);
                        } else {
                            return null;
                        }
                    }
                }
            }
            return null;
        } catch (Throwable e) {
            return null;
        }
    }

    private final void start(NavController navController, String source, DeepLinkParams deepLinkParams, Bundle extra) {
        Throwable exception = null;
        try {
            // Bundle order is base extras, then "source", then deep-link params, then the caller's
            // extra, so extra wins on duplicate keys. This differs from the intent-based variants,
            // where deep-link params are applied after extra.
            Bundle bundle = extras();
            bundle.putString("source", source);
            if (deepLinkParams != null) {
                deepLinkParams.applyToBundle(bundle);
            }
            if (extra != null) {
                bundle.putAll(extra);
            }
            navController.navigate(getDestination(), bundle);
        } catch (Throwable e) {
            exception = e;
        }
        // An exception from building the bundle or from navigate, such as an unknown destination,
        // is logged and not rethrown.
        if (exception != null) {
            AppLogger.INSTANCE.error("NavigationScreenVariant launch failed", exception);
        }
    }

    public final int getDestination() {
        return this.destination;
    }

    @Override
    public void launch(String source, DeepLinkParams deepLinkParams, Bundle extra) {
        Activity activity = ActivityTracker.getInstance().getCurrentActivity();
        if (activity != null) {
            NavController navController = findNavControllerOrNull(activity);
            if (navController != null) {
                start(navController, source, deepLinkParams, extra);
                return;
            }
        }
        // Entries whose activity has been garbage-collected are skipped. The candidate chosen is
        // the first one in the map's iteration order, and that order depends on the map
        // ActivityTracker returns.
        Map activities = ActivityTracker.getInstance().getActivities();
        ArrayList<Activity> activityList = new ArrayList<>();
        for (Map.Entry entry : (Set<Map.Entry>) activities.entrySet()) {
            Activity trackedActivity = (Activity) ((WeakReference) entry.getValue()).get();
            if (trackedActivity == null) {
                continue;
            }
            activityList.add(trackedActivity);
        }

        Activity activityWithNav = null;
        // The current activity can be checked a second time here if it is also in the map.
        for (Activity candidate : activityList) {
            if (findNavControllerOrNull(candidate) != null) {
                activityWithNav = candidate;
                break;
            }
        }

        if (activityWithNav == null) {
            AppLogger.INSTANCE.warning("No foreground activity found to launch NavigationScreenVariant");
            return;
        }

        // The lookup runs again to obtain the controller. The second warning covers the case where
        // this repeat lookup returns null.
        NavController navController = findNavControllerOrNull(activityWithNav);
        if (navController == null) {
            AppLogger.INSTANCE.warning("No navigation host found to launch NavigationScreenVariant");
            return;
        }

        start(navController, source, deepLinkParams, extra);
    }
}
