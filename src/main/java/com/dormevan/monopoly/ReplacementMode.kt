package com.dormevan.monopoly

/**
 * Used only for a subscription to be replaced or upgraded.
 * The replacement modes are based on those used by the Google Play Billing Library.
 */
enum class ReplacementMode {
    /**
     * Only available on Upgrade, it replaces immediately the current subscription with the new
     * subscription, and charges the user full price of the new plan and does not apply any price
     * credit. The price credit for any unused time on the old subscription is prorated on a daily
     * basis. The billing date changes to the day of the replacement.
     */
    CHARGE_FULL_PRICE,

    /**
     * Only available on Upgrade, it replaces immediately the current subscription with the new
     * subscription, and charges the user the price difference immediately. The billing date does
     * not change.
     */
    CHARGE_PRORATED_PRICE,

    /**
     * This option should only be used for downgrades. The downgrade takes effect at the next
     * billing date. The replacement is not applied immediately and the user is still entitled to
     * the current subscription until the next billing date.
     */
    DEFERRED,

    /**
     * Only available on Upgrade, it replaces immediately the current subscription with the new
     * subscription with no proration. The old plan will be credited a prorated amount as of the
     * date of the replacement, and this credit will be applied to the balance of the new plan.
     * The billing date does not change.
     */
    WITHOUT_PRORATION,

    /**
     * Only available on Upgrade, it replaces immediately the current subscription with the new
     * subscription, and applies the price difference to the next recurring payment. The billing
     * date does not change.
     */
    WITH_TIME_PRORATION,
    ;

    /**
     * These are the Play Billing Library's integer replacement-mode constants, so the numbers must
     * match that library, not this enum's order. Reordering the entries changes nothing, but
     * editing a number changes the mode sent. No entry produces 4. The when is exhaustive, so
     * adding an entry fails to compile until it gets a branch here.
     */
    internal fun toBillingClientValue(): Int =
        when (this) {
            WITH_TIME_PRORATION -> 1
            CHARGE_PRORATED_PRICE -> 2
            CHARGE_FULL_PRICE -> 5
            DEFERRED -> 6
            WITHOUT_PRORATION -> 3
        }
}
