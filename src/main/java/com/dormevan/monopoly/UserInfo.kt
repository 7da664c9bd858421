package com.dormevan.monopoly

/**
 * Container used for the user's info.
 *
 * @property isFreeUser whether the user has not yet exhausted his available trial credit or is
 * not eligible for a trial.
 * @property activeSubscriptionIds subscriptions purchased by the user and still active.
 * @property activeBundleSubscriptions bundle purchased by the user and still active.
 * @property availableConsumableCredits for each productId of the consumable products purchased
 * by the user (and not yet consumed) its amount is the available credits.
 * @property activeNonConsumableIds productIds of non-consumable ([ProductType.NonConsumable])
 * products purchased from the current user.
 * @property otherActiveSubscriptions the user has an active subscription through another
 * platform or store.
 */
public data class UserInfo internal constructor(
    public val isFreeUser: Boolean,
    public val activeSubscriptionIds: List<String>,
    public val activeNonConsumableIds: List<String>,
    public val activeBundleSubscriptions: List<BundleSubscription>,
    public val availableConsumableCredits: Map<String, Int>,
    public val otherActiveSubscriptions: List<OtherSubscription>,
) {

    /**
     * Lists each field by hand, in the data-class default format. A new constructor property will
     * not appear in this string unless it is added here too.
     */
    override fun toString(): String =
        "UserInfo(isFreeUser=$isFreeUser, activeSubscriptionIds=$activeSubscriptionIds, " +
            "activeNonConsumableIds=$activeNonConsumableIds, " +
            "activeBundleSubscriptions=$activeBundleSubscriptions, " +
            "availableConsumableCredits=$availableConsumableCredits, " +
            "otherActiveSubscriptions=$otherActiveSubscriptions)"
}
