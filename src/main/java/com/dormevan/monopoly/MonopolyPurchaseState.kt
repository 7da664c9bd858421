package com.dormevan.monopoly

/**
 * Describes the purchase result of a successful purchase event associated to a [Product].
 */
public enum class MonopolyPurchaseState {
    /**
     * Indicates that the transaction has been acknowledged and this purchase belongs to the last
     * completed transaction in the purchase entitlement.
     */
    PURCHASED,

    /**
     * Indicates that the transaction was interrupted for an unknown reason.
     */
    USER_CANCELLED,

    /**
     * Indicates an unwanted event. This value should be used instead of throwing an exception.
     */
    ERROR,

    /**
     * There is no transaction associated to the [ProductDetails] requested and the reason of that
     * is unknown for now.
     */
    UNDEFINED,

    /**
     * Indicates that the transaction has been issued with success but is not completed yet.
     */
    PENDING,
}
