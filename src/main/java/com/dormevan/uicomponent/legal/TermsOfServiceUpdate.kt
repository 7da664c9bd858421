/*
 * Change carrying only updated terms of service. toString prints it as
 * TermsOfService(termsOfService=…).
 */
package com.dormevan.uicomponent.legal

import com.dormevan.legal.model.TermsOfService

internal data class TermsOfServiceUpdate(val termsOfService: TermsOfService) : LegalDocumentUpdate() {
    override fun toString(): String = "TermsOfService(termsOfService=$termsOfService)"
}
