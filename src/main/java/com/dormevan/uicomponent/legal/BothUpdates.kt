/*
 * Describes the privacy notice and the terms of service changing together, along with whether this
 * is first-time acceptance. toString prints the shorter label Both rather than the class name.
 */
package com.dormevan.uicomponent.legal

import com.dormevan.legal.model.PrivacyNotice
import com.dormevan.legal.model.TermsOfService

internal data class BothUpdates(
    val isInitialAcceptance: Boolean,
    val privacyPolicy: PrivacyNotice,
    val termsOfService: TermsOfService
) : LegalDocumentUpdate() {
    override fun toString(): String =
        "Both(isInitialAcceptance=$isInitialAcceptance, privacyPolicy=$privacyPolicy, termsOfService=$termsOfService)"
}
