package com.brivirel.android.billing

/**
 * Represents details of available products
 * @param subscriptions available subscriptions
 * @param inapps available in-app purchases
 */
public data class ProductsSet(
  val subscriptions: List<ProductId>,
  val inapps: List<ProductId>,
)
