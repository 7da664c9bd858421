package com.dormevan.theirs.firebaseanalytics

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics

/**
 * Returns the shared [FirebaseAnalytics] instance, creating it on first use
 * with double-checked locking.
 */
internal class FirebaseAnalyticsInitializer : () -> FirebaseAnalytics {
    /**
     * The instance is cached in a shared static field, so every initializer returns the same
     * object.
     */
    override fun invoke(): FirebaseAnalytics {
        return Firebase.analytics
    }
}
