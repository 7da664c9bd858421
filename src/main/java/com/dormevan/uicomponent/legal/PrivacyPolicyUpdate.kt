/*
 * Change carrying only an updated privacy notice. toString uses the short label PrivacyPolicy.
 */
package com.dormevan.uicomponent.legal

import com.dormevan.legal.model.PrivacyNotice

internal data class PrivacyPolicyUpdate(val privacyPolicy: PrivacyNotice) : LegalDocumentUpdate() {
    override fun toString(): String = "PrivacyPolicy(privacyPolicy=$privacyPolicy)"
}
