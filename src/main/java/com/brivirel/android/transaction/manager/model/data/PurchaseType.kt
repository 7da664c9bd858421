/*
 * Marks whether a purchase is a one-time in-app item or a subscription.
 */
package com.brivirel.android.transaction.manager.model.data

enum class PurchaseType {
    INAPP, SUBSCRIPTION
}
