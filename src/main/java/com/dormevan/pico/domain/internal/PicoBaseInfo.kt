package com.dormevan.pico.domain.internal

import androidx.annotation.Keep
import androidx.annotation.VisibleForTesting

/**
 * Event base information.
 *
 * @property timestamp The event timestamp.
 * @property session The session information.
 */
@Keep
data class PicoBaseInfo(
    val timestamp: Double,
    val session: Session,
) {

    /**
     * Session information.
     *
     * @property id The session unique identifier.
     * @property durationInSeconds The session duration in seconds.
     */
    @Keep
    data class Session @VisibleForTesting constructor(
        val id: String?,
        val containsEvent: Boolean = false,
        val durationInSeconds: Double? = null,
    ) {
        /**
         * The empty companion object lets extension functions be declared on Session.Companion.
         */
        companion object
    }
}
