package com.dormevan.theirs

import com.dormevan.concierge.domain.internal.ConciergeImpl
import com.dormevan.concierge.domain.managers.internal.CustomIdManagerImpl
import com.dormevan.concierge.domain.entities.Id
import com.dormevan.core.functional.EitherError
import com.dormevan.core.functional.Result
import com.dormevan.core.functional.getOrNull
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Adds the Firebase Analytics app instance id, when available, to the Concierge custom ids.
 */
internal suspend fun TheirsImpl.addFirebaseAppInstanceIdToConcierge() {
    val firebaseAnalytics = Firebase.analytics
    // Turns the Firebase Task into a coroutine result. Cancellation and failure become
    // EitherError, so getOrNull gives null instead of throwing.
    val appInstanceId = suspendCancellableCoroutine<Result<Throwable, String?>> { continuation ->
        firebaseAnalytics.appInstanceId
            .addOnCanceledListener {
                continuation.resume(
                    EitherError(Exception("firebaseAnalytics.getAppInstanceId() cancelled"))
                )
            }.addOnFailureListener {
                continuation.resume(
                    EitherError(Exception("firebaseAnalytics.getAppInstanceId() failed", it))
                )
            }.addOnSuccessListener(AppInstanceIdSuccessHandler(continuation))
    }.getOrNull()

    // A null id or a failed or cancelled lookup adds nothing.
    if (appInstanceId != null) {
        val customId = Id.CustomId("firebase_app_instance_id", appInstanceId)
        // The casts throw unless concierge is a ConciergeImpl holding a CustomIdManagerImpl.
        val customIdManager = (concierge as ConciergeImpl).customIdManager as CustomIdManagerImpl
        // Holds the manager's lock so this add does not interleave with other holders.
        synchronized(customIdManager.lock) {
            customIdManager.customIds.add(customId)
        }
    }
}
