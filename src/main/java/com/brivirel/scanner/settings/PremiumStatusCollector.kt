package com.brivirel.scanner.settings

import com.brivirel.android.verification.data.SubscriptionVerification
import kotlinx.coroutines.flow.FlowCollector

class PremiumStatusCollector(private val model: SettingsViewModel) :
    FlowCollector<SubscriptionVerification> {
    override suspend fun emit(subscriptionVerification: SubscriptionVerification) {
        // The verification value is ignored; each emission only triggers a fresh product details
        // query.
        model.obtainProductDetails(model.premiumSource.currentProductDetails())
    }
}
