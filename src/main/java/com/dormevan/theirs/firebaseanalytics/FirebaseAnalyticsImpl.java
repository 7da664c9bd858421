/*
 * Holds the Firebase analytics handle behind a lazy value that FirebaseAnalyticsInitializer
 * creates on first access.
 */
package com.dormevan.theirs.firebaseanalytics;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class FirebaseAnalyticsImpl implements FirebaseAnalyticsApi, FirebaseAnalyticsHolder {
    public final Lazy firebaseAnalytics = LazyKt.lazy(new FirebaseAnalyticsInitializer());
}
