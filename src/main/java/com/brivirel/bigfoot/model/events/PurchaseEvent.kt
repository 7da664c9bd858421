/*
 * Turns a purchase payload into a PURCHASE event named by the payload's type. A branch on the
 * payload kind fills the data: a started payload copies the product JSON, while finished and
 * failed payloads write their own fields. The screen id and the prefixed marketing context are
 * then added for every kind.
 */
package com.brivirel.bigfoot.model.events

import com.brivirel.bigfoot.util.BigFootUtils

/**
 * Event describes purchase flow start/stop.
 *
 */

class PurchaseEvent internal constructor(val purchase: EventPayload) :
    BigFootEvent(purchase.type) {

    override fun getType() = BigFootEventType.PURCHASE

    init {
        when (purchase) {
            is Started -> {
                // Each value from the product JSON is stored in its string form under its own key.
                val map = purchase.product.toJson()
                val keys = map.keys()
                while (keys.hasNext()) {
                    val key = keys.next()
                    data.putString(key, map.get(key).toString())
                }
            }
            is PurchaseFinished -> {
                putNullableString("product_id", purchase.productId)
                putNullableString("price", purchase.price)
                putNullableString("period", purchase.period)
                putNullableString("transaction_id", purchase.transactionId)
                // The state's enum name is stored in lowercase.
                putNullableString("transaction_state", purchase.state.name.lowercase())
            }
            is PurchaseFailed -> {
                putNullableString("product_id", purchase.productId)
                putNullableString("price", purchase.price)
                putNullableString("period", purchase.period)
                putNullableString("error_code", purchase.errorCode.toString())
                putNullableString("error_description", purchase.errorDescription)
            }
        }
        putNullableString("screen_id", purchase.url)
        // The marketing context is written only when the payload has parameters.
        if (!purchase.params.isEmpty()) {
            putNullableString(
                "marketing_context",
                BigFootUtils.prefixKeys(purchase.params).toString()
            )
        }
    }
}
