package com.dormevan.customersupport.models

/**
 * Contains information related to the active user.
 */
data class UserInfo internal constructor(
    val activeSubscriptionIds: List<String>,
    val activeNonConsumableIds: List<String>,
    val activeBundleSubscriptionIds: List<String>,
    val activeConsumableIds: List<String>
)
