/*
 * Names the product type and sku identifiers for a details query.
 */
package com.brivirel.android.billing.abstraction

import com.brivirel.android.billing.abstraction.BillingClient.SkuType

data class SkuDetailsParams(
    val skuType: SkuType,
    val skusList: List<String>
)
