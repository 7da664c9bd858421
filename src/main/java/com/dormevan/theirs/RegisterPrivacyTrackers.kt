/*
 * Builds the Firebase analytics tracker items and registers each one with the privacy component's
 * tracker registry. The callback given to getTrackingItems receives an enabled flag. When it is
 * true, the callback launches a coroutine in impl.scope that reads the Firebase app instance id
 * and appends it to the concierge custom id list under that manager's lock.
 */
package com.dormevan.theirs

import android.content.Context
import com.dormevan.concierge.domain.internal.ConciergeImpl
import com.dormevan.concierge.domain.managers.internal.CustomIdManagerImpl
import com.dormevan.core.functional.Success
import com.dormevan.core.functional.getOrNull
import com.dormevan.legal.privacy.PrivacyComponent
import com.dormevan.legal.privacy.internal.TrackerRegistryImpl
import com.dormevan.theirs.firebaseanalytics.FirebaseAnalyticsHolder
import com.dormevan.theirs.firebaseanalytics.FirebaseAnalyticsSource
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

internal suspend inline fun registerPrivacyTrackers(
    impl: TheirsImpl,
    firebaseSource: FirebaseAnalyticsSource,
    context: Context,
    privacyComponent: PrivacyComponent,
) {
    val trackerItems = (firebaseSource as FirebaseAnalyticsHolder).getTrackingItems(context) { enabled ->
        if (enabled) {
            // Once analytics is enabled, add the Firebase app instance id to the concierge custom ids.
            impl.scope.launch {
                val analytics = Firebase.analytics
                // Bridges the Task listeners into a suspension: success resumes with the id
                // wrapped in Success, failure rethrows the exception inside the launched
                // coroutine, and cancellation cancels the wait.
                val appInstanceId = getOrNull(
                    suspendCancellableCoroutine { cont ->
                        analytics.appInstanceId
                            .addOnCanceledListener { cont.cancel() }
                            .addOnFailureListener { cont.resumeWithException(it) }
                            .addOnSuccessListener { cont.resume(Success(it as String?)) }
                    }
                )
                appInstanceId?.let { instanceId ->
                    val customIdManager = (impl.concierge as ConciergeImpl).customIds as CustomIdManagerImpl
                    // The ids list is changed only while holding the manager's lock, so other code
                    // synchronizing on that lock sees consistent contents.
                    synchronized(customIdManager.lock) {
                        customIdManager.ids.add(ChildNode(instanceId))
                    }
                }
            }
        }
    }

    // Items are registered as soon as getTrackingItems returns, independently of when or whether
    // the enabled callback fires.
    for (item in trackerItems) {
        (privacyComponent as TrackerRegistryImpl).registerTracker(item)
    }
}
