/*
 * Appends each finished purchase as an id, state and finish date entry to the JSON "transactions"
 * list in the session context, skipping entries already present.
 */
package com.brivirel.bigfoot.session

import com.brivirel.bigfoot.local.LocalSessionStore
import com.brivirel.bigfoot.model.events.BigFootEvent
import com.brivirel.bigfoot.model.events.PurchaseEvent
import com.brivirel.bigfoot.model.events.PurchaseFinished
import com.brivirel.bigfoot.util.BigFootUtils
import com.brivirel.bigfoot.model.events.validation.toISOString
import org.json.JSONException
import timber.log.Timber

/**
 * Handle events for transaction of purchases
 */
internal class TransactionSessionHandler(private val localStorage: LocalSessionStore) : EventHandler {

    @Throws(JSONException::class)
    override fun onEvent(event: BigFootEvent) {
        if (event !is PurchaseEvent) return
        val purchase = event.purchase
        // Purchases that have not finished are ignored.
        if (purchase !is PurchaseFinished) return
        val date = event.timestamp
        val currentTransactionsContext =
            localStorage.getContextValue("transactions")?.let {
                BigFootUtils.parseObjectList(it)?.toMutableList()
            } ?: mutableListOf()
        val transaction = mapOf(
            "id" to purchase.transactionId,
            "state" to purchase.state.name.lowercase(),
            "finish_date" to date.toISOString()
        )
        // An entry is a duplicate only when id, state and finish date all match, so the same
        // transaction id with another state or timestamp is stored as a second entry.
        if (!currentTransactionsContext.any { item -> transaction.keys.all { key -> transaction[key] == item[key] } }) {
            currentTransactionsContext.add(transaction)
            // The whole list, old entries plus the new one, is written back as one JSON string.
            localStorage.updateSessionContext(
                mapOf("transactions" to BigFootUtils.toJsonString(currentTransactionsContext))
            )
        } else {
            Timber.tag("BigFoot").d("Transaction already recorded")
        }
    }
}
