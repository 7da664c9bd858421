package com.dormevan.monopoly.internal

import com.dormevan.monopoly.Purchase2
import com.dormevan.monopoly.UserInfo2
import com.dormevan.spidersense.Logger2
import kotlinx.coroutines.flow.FlowCollector

// The index selects the mapping: purchases to product ids, user-info subscription lists, or the logger's enabled flag.
internal class MonopolyFlowCollector(private val target: Any?, private val index: Int) : FlowCollector<Any?> {
    /**
     * Wrong types for the index surface as ClassCastException on emit, not at construction.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) = when (index) {
        // Purchases with a null product id are dropped, so the list can be shorter.
        0 -> (target as FlowCollector<List<String>>).emit((value as List<Purchase2>).mapNotNull { it.productId })
        1 -> (target as FlowCollector<List<Any?>>).emit((value as UserInfo2).otherActiveSubscriptions)
        2 -> (target as FlowCollector<List<Any?>>).emit((value as UserInfo2).activeBundleSubscriptions)
        else -> (target as Logger2).setEnabled(value as Boolean)
    }
}
