/*
 * Turns Timber log calls into Crashlytics breadcrumbs and non-fatal reports, looking up the
 * Crashlytics component on the default FirebaseApp for each write.
 */
package com.brivirel.scanner.log;

import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import timber.log.Timber;

/**
 * Forwards warnings and errors to Crashlytics as log lines, and throwables as non-fatal reports.
 */
public final class CrashlyticsTree extends Timber.Tree {
    @Override
    protected final void log(int priority, String tag, String message, Throwable throwable) {
        // Priorities 5 and 6 are Android's WARN and ERROR levels, and lower levels produce no log
        // line.
        if (priority == 5 || priority == 6) {
            String level = "";
            String tagPart;
            if (tag != null) {
                tagPart = "/".concat(tag);
            } else {
                tagPart = "";
            }
            if (priority == 5) {
                level = "W";
            } else if (priority == 6) {
                level = "E";
            }
            FirebaseCrashlytics crashlytics = FirebaseApp.getInstance().get(FirebaseCrashlytics.class);
            if (crashlytics == null) {
                throw new NullPointerException("FirebaseCrashlytics component is not present.");
            }
            // For example, priority 6 with tag "Sync" and message "timeout" gives "E/Sync:
            // timeout", and a null tag gives "E: timeout".
            String line = level + tagPart + ": " + message;
            crashlytics.log(line);
        }
        // A throwable is recorded at any priority, independently of the log line above.
        if (throwable != null) {
            FirebaseCrashlytics crashlytics = FirebaseApp.getInstance().get(FirebaseCrashlytics.class);
            if (crashlytics == null) {
                throw new NullPointerException("FirebaseCrashlytics component is not present.");
            }
            crashlytics.recordException(throwable);
        }
    }
}
