package com.brivirel.android.transaction.manager.model.data

/**
 * Subscriptions and in-app purchases are kept in separate lists; either may be empty.
 */
data class PurchaseHistory(val subscriptions: List<String>, val inapps: List<String>)
