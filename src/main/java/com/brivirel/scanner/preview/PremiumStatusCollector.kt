/*
 * Receives premium flags from a flow; once premium turns on while the view model waits for it,
 * clears the wait and posts the stored text.
 */
package com.brivirel.scanner.preview

import kotlinx.coroutines.flow.FlowCollector
import unnamed.Logger2

/**
 * Collects premium state changes while the view model waits for premium.
 */
class PremiumStatusCollector(
    private val model: DocumentPreviewViewModel,
    private val text: String
) : FlowCollector<Boolean> {

	override suspend fun emit(value: Boolean) = handlePremiumState(value)

	private suspend fun handlePremiumState(premiumEnabled: Boolean) {
        if (Logger2.level > 0) {
			Logger2.log(null, "onPremiumStateChanged $premiumEnabled")
		}
        // A false value never changes state; it is only logged when logging is on.
        if (model.waitingPremium && premiumEnabled) {
            model.setWaitingPremium(false)
			model.premiumUnlockedLive.postValue(text)
		}
	}
}
