/*
 * Factory object that builds a new FirebaseAnalyticsImpl each time it is invoked.
 */
package com.dormevan.theirs

import com.dormevan.theirs.firebaseanalytics.FirebaseAnalyticsImpl

internal object TheirsFirebaseAnalyticsFactory : () -> FirebaseAnalyticsImpl {

    override fun invoke(): FirebaseAnalyticsImpl {
        return FirebaseAnalyticsImpl()
    }
}
