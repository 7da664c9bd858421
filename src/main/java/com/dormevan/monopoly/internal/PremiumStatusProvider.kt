/*
 * Builds a JSON object for user additional info, holding only "is_premium_user", taken from the
 * first value the monopoly's premium-status flow emits.
 */
package com.dormevan.monopoly.internal

import com.dormevan.core.serialization.JsonObjectBuilder
import com.dormevan.pico.domain.entities.additionalInfo.user.UserAdditionalInfoProvider
import kotlinx.coroutines.flow.first

internal class PremiumStatusProvider(private val monopoly: MonopolyImpl) :
    UserAdditionalInfoProvider {
    override suspend operator fun invoke(): JsonObjectBuilder {
        // first() suspends until the flow emits, and throws if the flow completes without a value.
        return JsonObjectBuilder().apply { put("is_premium_user", monopoly.isPremiumUser.first()) }
    }
}
