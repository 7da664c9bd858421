package com.dormevan.legal.usecases

import com.dormevan.core.functional.Result
import com.dormevan.legal.model.LegalState

/**
 * Records on the backend that the user accepted the terms of service and acknowledged the privacy
 * notice, and (developer tools) clears that history.
 */
internal interface AcceptTosUseCase {
    suspend fun acceptTermsOfServiceAndPrivacyNotice(termsOfServiceVersion: String, privacyPolicyVersion: String): Result<LegalState, Unit>

    suspend fun clearTermsOfServiceHistory(): Result<LegalState, Unit>

    suspend fun clearPrivacyNoticeHistory(): Result<LegalState, Unit>
}
