/*
 * Takes the first user snapshot and reduces its purchases to identifier lists for UserInfo.
 */
package com.dormevan.customersupport

import com.dormevan.customersupport.models.UserInfo
import com.dormevan.oracle.OracleResponseStore
import com.google.crypto.tink.internal.t
import kotlinx.coroutines.flow.first

internal suspend fun fetchUserInfo(oracle: OracleResponseStore): UserInfo {
    val user = t.return_(oracle).first().me
    // Subscriptions keep their id, bundle subscriptions their productId, and consumable credits
    // only their map keys, in the map's iteration order.
    return UserInfo(
        subscriptionIds = user.activeSubscriptions.map { it.id },
        nonConsumableIds = user.nonConsumablesIds,
        bundleSubscriptionIds = user.activeBundleSubscriptions.map { it.productId },
        consumableCreditsIds = user.availableConsumableCredits.keys.toList(),
    )
}
