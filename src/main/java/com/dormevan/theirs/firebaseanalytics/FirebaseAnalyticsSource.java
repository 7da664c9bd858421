/*
 * Returns two tracking entries, one for Firebase Analytics and one for Firebase Profiling, each
 * given the context, false, a callback that wraps this source and the caller's callback, 2 and
 * null, then passed as an array to t.extends_.
 */
package com.dormevan.theirs.firebaseanalytics;

import android.content.Context;

import com.dormevan.legal.privacy.Tracker$FirebaseAnalytics;
import com.dormevan.legal.privacy.Tracker$FirebaseProfiling;
import com.dormevan.legal.privacy.TrackingItem;
import com.google.crypto.tink.internal.t;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.k_2;

public final class FirebaseAnalyticsSource implements FirebaseAnalyticsHolder {
    public final Lazy firebaseAnalytics;

    public FirebaseAnalyticsSource() {
        // The analytics object is made by AnalyticsImpl$firebaseAnalytics$2 on first access, not
        // when the source is constructed.
        this.firebaseAnalytics = LazyKt.lazy(AnalyticsImpl$firebaseAnalytics$2.INSTANCE);
    }

    public final List<TrackingItem> getTrackers(final Context context, final k_2 trackerCallback) {
        return t.extends_(new TrackingItem[] { new Tracker$FirebaseAnalytics(context, false, new AnalyticsImpl$getTrackers$1(this, trackerCallback), 2, null), new Tracker$FirebaseProfiling(context, false, new AnalyticsImpl$getTrackers$2(this, trackerCallback), 2, null) });
    }
}
