/*
 * Sends log calls of priority 5 or 6 to the crashlytics component as one prefixed text line. Any
 * throwable is sent as a separate record, whatever the priority. The component is looked up again
 * on every call, and a missing component throws NullPointerException.
 */
package com.brivirel.scanner.log;

import com.google.firebase.crashlytics.c;
import com.google.firebase.crashlytics.internal.common.m_2;
import com.google.firebase.crashlytics.internal.common.o;
import com.google.firebase.g_2;

import timber.log.b;

public final class CrashlyticsLogTree extends b {
    @Override
    public final void this_(String tag, int priority, String message, Throwable throwable) {
        String tagSuffix;
        if (priority == 5 || priority == 6) {
            String level = "";
            // With tag "net" and priority 6 the line reads "E/net: message". A null tag gives an
            // empty suffix, so the line is "E: message".
            String suffix = (tag == null || (tagSuffix = "/".concat(tag)) == null) ? "" : tagSuffix;
            if (priority == 5) {
                level = "W";
            } else if (priority == 6) {
                level = "E";
            }
            c crashlytics = (c) g_2.for_().if_(c.class);
            if (crashlytics == null) {
                throw new NullPointerException("FirebaseCrashlytics component is not present.");
            }
            String line = level + suffix + ": " + message;
            o core = crashlytics.do_;
            core.getClass();
            core.super_.do_.do_(new m_2(core, System.currentTimeMillis() - core.new_, line, 0));
        }
        // This check is separate from the priority check, so a priority 3 call that carries a
        // throwable still reports it.
        if (throwable != null) {
            c crashlytics = (c) g_2.for_().if_(c.class);
            if (crashlytics == null) {
                throw new NullPointerException("FirebaseCrashlytics component is not present.");
            }
            o core = crashlytics.do_;
            core.super_.do_.do_(new com.applovin.mediation.adapters.b(core, throwable, 19));
        }
    }
}
