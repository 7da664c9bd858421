/*
 * Pairs each rewarded offer variant with the analytics PremiumSource of the same name.
 */
package com.brivirel.scanner.rewarded

import com.brivirel.scanner.analytics.event.PremiumSource

enum class RewardedPremiumSource(val premiumSource: PremiumSource){
    OCR(PremiumSource.OCR),
    ScanLimit(PremiumSource.ScanLimit),
    Signature(PremiumSource.Signature),
    Highlight(PremiumSource.Highlight)
}
