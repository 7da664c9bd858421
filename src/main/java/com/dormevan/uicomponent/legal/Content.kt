/*
 * Wraps a pending legal document update as the loaded screen state.
 */
package com.dormevan.uicomponent.legal

data class Content(val legalUpdate: LegalDocumentUpdate) : LegalScreenState()
