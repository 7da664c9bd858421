package com.dormevan.monopoly

/**
 * Describes the purchase result of a successful purchase event associated to a [com.dormevan.monopoly.Product].
 */
public enum class PurchaseState {
    /**
     * Indicates that the transaction has been issued with success but is not completed yet.
     */
    PENDING,

    /**
     * Indicates that the transaction has been acknowledged and this purchase belongs to the last
     * completed transaction in the purchase entitlement.
     */
    PURCHASED,

    /**
     * There is no transaction associated to the [ProductDetails] requested and the reason of that
     * is unknown for now.
     */
    UNSPECIFIED_STATE,
    ;

    /**
     * This empty companion lets other files declare extensions callable as PurchaseState.name()
     * without needing an instance.
     */
    companion object
}
