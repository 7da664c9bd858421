package com.brivirel.scanner.log;

import com.brivirel.android.web.internal.db.content.DatabaseCallable;
import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.crashlytics.internal.common.k_2;
import com.google.firebase.crashlytics.internal.common.l_2;
import com.google.firebase.crashlytics.internal.common.m_2;
import com.google.firebase.crashlytics.internal.common.p_2;
import com.google.firebase.messaging.q_2;

import timber.log.b;

/**
 * Forwards warnings and errors to Crashlytics as log lines, and throwables as non-fatal reports.
 */
public final class CrashlyticsTree extends b {
    @Override
    public final void this_(String tag, int priority, String message, Throwable throwable) {
        // Only priorities 5 and 6 (WARN and ERROR in android.util.Log) become log lines. Lower
        // levels write no line here.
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
            // Throws if Crashlytics is not registered with the default FirebaseApp.
            if (crashlytics == null) {
                throw new NullPointerException("FirebaseCrashlytics component is not present.");
            }
            // For example, "E/Network: timeout"; with a null tag the line is "W: timeout".
            String line = level + tagPart + ": " + message;
            p_2 core = crashlytics.do_;
            // The line is queued with the time elapsed since core.new_.
            long elapsed = System.currentTimeMillis() - core.new_;
            m_2 controller = core.else_;
            k_2 task = new k_2(controller, elapsed, line);
            controller.try_.interface_(task);
        }
        // A throwable is reported at any priority, even below warning.
        if (throwable != null) {
            FirebaseCrashlytics crashlytics = FirebaseApp.getInstance().get(FirebaseCrashlytics.class);
            if (crashlytics == null) {
                throw new NullPointerException("FirebaseCrashlytics component is not present.");
            }
            m_2 controller = crashlytics.do_.else_;
            Thread thread = Thread.currentThread();
            long currentTimeMillis = System.currentTimeMillis();
            l_2 task = new l_2(controller, currentTimeMillis, throwable, thread);
            q_2 worker = controller.try_;
            worker.interface_(new DatabaseCallable(worker, task, 7));
        }
    }
}
