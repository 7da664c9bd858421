/*
 * Runs after a signature is created: it selects that signature id, switches the current page to
 * signature EDIT mode only when a page exists, and always logs an analytics event.
 */
package com.brivirel.scanner.preview

import com.brivirel.scanner.analytics.AnalyticsManager
import com.brivirel.scanner.analytics.event.TutorialScanSettingsEvent

/**
 * Callback for new signature creation.
 */
fun DocumentPreviewFragment.onSignatureCreated(signId: Long) {
    getSignPlaceViewModel().selectedSignatureId = signId
    val mode = SignatureWorkMode.EDIT
    val page = viewModel.currentPage()
    if (page != null) {
        viewModel.signatureWorkModeEvent.post(Pair(page.id, mode))
        viewModel.signatureWorkMode = mode
    }
    AnalyticsManager.tracker.track(TutorialScanSettingsEvent("Signature Created"))
}
