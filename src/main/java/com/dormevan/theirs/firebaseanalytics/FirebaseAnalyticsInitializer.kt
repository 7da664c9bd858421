package com.dormevan.theirs.firebaseanalytics

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.a_2
import com.google.firebase.g_2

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
        if (a_2.do_ == null) {
            synchronized(a_2.if_) {
                // Checked again inside the lock so a thread that waited does not create a second
                // instance.
                if (a_2.do_ == null) {
                    val app = g_2.for_()
                    app.do_()
                    a_2.do_ = FirebaseAnalytics.getInstance(app.do_)
                }
            }
        }
        return a_2.do_!!
    }
}
