package com.dormevan.theirs

import com.dormevan.concierge.domain.internal.ConciergeImpl
import com.dormevan.concierge.domain.managers.internal.CustomIdManagerImpl
import com.dormevan.core.functional.EitherFailure
import com.dormevan.core.functional.Result2
import com.dormevan.core.functional.successOrNull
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
    // EitherFailure, so successOrNull gives null instead of throwing.
    val appInstanceId = suspendCancellableCoroutine<Result2<Throwable, String?>> { continuation ->
        firebaseAnalytics.appInstanceId
            .addOnCanceledListener {
                continuation.resume(
                    EitherFailure(Exception("firebaseAnalytics.getAppInstanceId() cancelled"))
                )
            }.addOnFailureListener {
                continuation.resume(
                    EitherFailure(Exception("firebaseAnalytics.getAppInstanceId() failed", it))
                )
            }.addOnSuccessListener(AppInstanceIdSuccessHandler(continuation))
    }.successOrNull()

    // A null id or a failed or cancelled lookup adds nothing.
    if (appInstanceId != null) {
        val customId = ConciergeKeyProvider(appInstanceId)
        // The casts throw unless concierge is a ConciergeImpl holding a CustomIdManagerImpl.
        val customIdManager = (concierge as ConciergeImpl).customIdManager as CustomIdManagerImpl
        // Holds the manager's lock so this add does not interleave with other holders.
        synchronized(customIdManager.lock) {
            customIdManager.customIds.add(customId)
        }
    }
}
