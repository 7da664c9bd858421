package com.dormevan.monopoly.internal

import com.dormevan.monopoly.Purchase
import com.dormevan.monopoly.UserInfo
import com.dormevan.spidersense.SpiderSense
import kotlinx.coroutines.flow.FlowCollector

// The index selects the mapping: purchases to product ids, user-info subscription lists, or the logger's enabled flag.
internal class MonopolyFlowCollector(private val target: Any?, private val index: Int) : FlowCollector<Any?> {
    /**
     * Wrong types for the index surface as ClassCastException on emit, not at construction.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) = when (index) {
        // Purchases with a null product id are dropped, so the list can be shorter.
        0 -> (target as FlowCollector<List<String>>).emit((value as List<Purchase>).mapNotNull { it.productId })
        1 -> (target as FlowCollector<List<Any?>>).emit((value as UserInfo).otherActiveSubscriptions)
        2 -> (target as FlowCollector<List<Any?>>).emit((value as UserInfo).activeBundleSubscriptions)
        else -> (target as SpiderSense).setEnabled(value as Boolean)
    }
}
