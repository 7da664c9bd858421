package com.dormevan.legal

import com.dormevan.core.functional.Result
import com.dormevan.legal.model.LegalState
import com.dormevan.legal.privacy.PrivacyComponent

/**
 * Decides whether new terms of service must be accepted or a new privacy notice acknowledged, and
 * records the acceptance.
 */
interface Legal {
    val privacyStore: PrivacyComponent

    /** The current Terms of Service (version and url). */
    suspend fun fetchTosVersion(): com.dormevan.legal.model.TermsOfService

    /** The current privacy notice (version and url). */
    suspend fun fetchPrivacyVersion(): com.dormevan.legal.model.PrivacyNotice

    suspend fun shouldAcceptNewToSVersion(): Boolean

    suspend fun shouldAcknowledgeNewPNVersion(): Boolean

    suspend fun notifyPrivacyNoticeAcknowledgedAndToSAccepted(): Result<LegalState, Unit>

    suspend fun clearToSHistory(): Result<LegalState, Unit>

    /** The receiver form that the app calls of LegalKt.kt's [shouldShowLegalUpdatesNotification]. */
    suspend fun shouldShowLegalUpdatesNotification(): Boolean = com.dormevan.legal.shouldShowLegalUpdatesNotification(this)

    companion object {
        const val DEFAULT_INT = 0
    }
}
