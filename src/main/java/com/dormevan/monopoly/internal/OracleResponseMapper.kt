/*
 * Turns one OracleResponse into two views: a product catalog and the user's purchase state. The
 * two methods share no state and can run in either order on the same response. Active
 * subscriptions are split by vendor: a vendor of "google" in any letter case yields a plain id,
 * and every other vendor yields an OtherSubscription.
 */
package com.dormevan.monopoly.internal

import com.dormevan.monopoly.AvailableProducts
import com.dormevan.monopoly.BundleSubscription
import com.dormevan.monopoly.OtherSubscription
import com.dormevan.monopoly.UserInfo
import com.dormevan.oracle.models.OracleResponse

internal object OracleResponseMapper {

    fun toProductCatalog(response: OracleResponse): AvailableProducts {
        val availableSubscriptions =
            response.products.subscriptions
                .associate { it.id to it.features }
        // associate keeps the last entry when ids repeat, so a duplicate id's features come from
        // its final occurrence.
        val availableNonConsumables =
            response.products.nonConsumables
                .associate { it.id to it.features }
        // Consumables carry no features, so each id maps to an empty set.
        val availableConsumables =
            response.products.consumables
                .associate { it.id to emptySet<String>() }

        // The arguments go in the order subscriptions, consumables, non-consumables, which differs
        // from the order they are built in.
        return AvailableProducts(
            availableSubscriptions,
            availableConsumables,
            availableNonConsumables,
        )
    }

    fun toUserState(response: OracleResponse): UserInfo {
        val isFreeUser = response.settings.isFreeUser
        val activeSubscriptions =
            response.me.activeSubscriptions.filter {
                // "Google" and "GOOGLE" also match here.
                it.vendor.lowercase() == "google"
            }
        val activeSubscriptionIds =
            activeSubscriptions.map {
                it.id
            }
        val activeNonConsumables = response.me.nonConsumablesIds
        val activeFeaturesFromBundles: List<BundleSubscription> =
            response.me.activeBundleSubscriptions.map {
                BundleSubscription(
                    it.features,
                    it.expiry,
                    it.productId,
                    it.planId,
                )
            }
        val consumableCredits = response.me.availableConsumableCredits

        // This filter is the exact complement of the one above, so each active subscription lands
        // in exactly one of the two lists.
        val allOtherSubscriptions: List<OtherSubscription> =
            response.me.activeSubscriptions
                .filter {
                    it.vendor.lowercase() != "google"
                }
                .map {
                    OtherSubscription(it.id, it.vendor)
                }

        return UserInfo(
            isFreeUser,
            activeSubscriptionIds,
            activeNonConsumables,
            activeFeaturesFromBundles,
            consumableCredits,
            allOtherSubscriptions,
        )
    }
}
