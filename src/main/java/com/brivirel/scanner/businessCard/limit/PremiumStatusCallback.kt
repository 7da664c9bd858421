/*
 * Forwards each premium status result into the presenter's premiumStatusData, logging it first
 * when a Timber tree is planted.
 */
package com.brivirel.scanner.businessCard.limit

import timber.log.Timber

internal class PremiumStatusCallback(private val owner: SaveContactLimitPresenter) : (Boolean?) -> Unit {
    override fun invoke(isPremium: Boolean?) {
        if (Timber.treeCount > 0) {
            Timber.d("isPremium $isPremium")
        }
        owner.premiumStatusData.value = isPremium
    }
}
