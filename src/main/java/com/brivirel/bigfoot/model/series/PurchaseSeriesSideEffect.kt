/*
 * Builds the series' "purchase" record from purchase lifecycle events. A start event creates a
 * fresh record with the product and start date. Finish and failure events add a transaction to the
 * existing record, or to an empty one if none exists. The record is written back under "purchase"
 * at the end. Purchase events of other kinds return early and leave it untouched.
 */
package com.brivirel.bigfoot.model.series

import com.brivirel.bigfoot.model.events.BigFootEvent
import com.brivirel.bigfoot.model.events.PurchaseEvent
import com.brivirel.bigfoot.model.events.PurchaseFailed
import com.brivirel.bigfoot.model.events.PurchaseFinished
import com.brivirel.bigfoot.model.events.Started
import com.brivirel.bigfoot.session.EventHandler
import com.brivirel.bigfoot.model.events.validation.toISOString
import org.json.JSONObject

/**
 * Purchase Series
 */
internal class PurchaseSeriesSideEffect(private val series: Series) : EventHandler {

    override fun onEvent(event: BigFootEvent) {
        if (event !is PurchaseEvent) {
            // Do nothing for other events
            return
        }
        val purchase = event.purchase
        val date = event.timestamp
        val purchaseInfo = when (purchase) {
            // Add product ID and start date
            is Started -> JSONObject().apply {
                put("product", purchase.product.sku)
                put("start_date", date.toISOString())
            }

            // Add transaction ID, state and finish date
            is PurchaseFinished -> (
                series.data.optJSONObject("purchase")
                    ?: JSONObject()
                ).apply {
                val transaction = JSONObject().apply {
                    put("id", purchase.transactionId)
                    put("state", purchase.state.name.lowercase())
                    put("finish_date", date.toISOString())
                }
                put("transaction", transaction)
            }

            // Add transaction failure and finish date
            is PurchaseFailed -> (
                series.data.optJSONObject("purchase")
                    ?: JSONObject()
                ).apply {
                val transaction = JSONObject().apply {
                    val failure = JSONObject().apply {
                        // The code goes through toString, so it is always present; putOpt drops
                        // the description when it is null.
                        putOpt("code", purchase.errorCode.toString())
                        putOpt("description", purchase.errorDescription)
                    }
                    put("failure", failure)
                    put("state", "failed")
                    put("finish_date", date.toISOString())
                }
                // Replaces any earlier transaction, so a failure after a finish overwrites the
                // finished state.
                put("transaction", transaction)
            }

            else -> return
        }
        // For finish and failure this puts back the same object that was changed in place; for a
        // start it stores the new record.
        series.data.put("purchase", purchaseInfo)
    }
}
