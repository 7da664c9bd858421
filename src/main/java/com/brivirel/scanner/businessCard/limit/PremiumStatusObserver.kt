/*
 * Forwards each received nullable Boolean, null included, to the mutableEvent of the given
 * LimitedSaveContact, logging it first.
 */
package com.brivirel.scanner.businessCard.limit

import timber.log.Timber

class PremiumStatusObserver(
    private val limitedSaveContact: LimitedSaveContact
) : Function1<Boolean?, Unit> {
    override fun invoke(b: Boolean?) {
        // Builds the log string only when a Timber tree is planted.
        if (Timber.treeCount() > 0) {
            Timber.if_("isPremium $b")
        }
        limitedSaveContact.mutableEvent.value = b
    }
}
