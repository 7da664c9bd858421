/*
 * Passes a consent choice to a HyBid UserDataManager, such as the one returned by
 * awaitUserDataManager, by granting or denying consent.
 */
package com.brivirel.scanner.legal

import net.pubnative.lite.sdk.UserDataManager

@Suppress("DEPRECATION")
internal class HyBidConsentUpdater(private val userDataManager: UserDataManager) :
    (Boolean) -> Unit {
    override fun invoke(option: Boolean) {
        if (option) {
            userDataManager.grantConsent()
        } else {
            userDataManager.denyConsent()
        }
    }
}
