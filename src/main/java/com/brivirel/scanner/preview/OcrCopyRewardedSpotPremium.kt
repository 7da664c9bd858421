/*
 * When invoked, asks the fragment's premium start helper to start once, with OCR as the premium
 * source.
 */
package com.brivirel.scanner.preview

import com.brivirel.scanner.analytics.event.PremiumSource

class OcrCopyRewardedSpotPremium(
    private val fragment: DocumentPreviewFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.premiumStartHelper.startOnce(FUNC_TYPE)
    }

    companion object {
        private val FUNC_TYPE = PremiumSource.OCR
    }
}
