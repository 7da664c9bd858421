package com.dormevan.monopoly

/**
 * Enumeration used to tell the result of a purchase event that occurred during the purchase
 * procedure.
 */
public enum class MonopolyPurchaseResult {
    /**
     * Indicates that the purchase procedure has concluded and the customer bought
     * the product with success.
     */
    PURCHASED,

    /**
     * Indicates that the user cancelled the purchase procedure: no purchase has occurred.
     */
    USER_CANCELLED,

    /**
     * Indicates that the transaction has been issued with success but is not completed yet.
     */
    PENDING,
}
