package com.brivirel.android.billing

/**
 * A product of a [ProductsSet] by its store id: a subscription with its offers ([ItemList]) or an
 * in-app product with its price ([ScaledLabel]).
 */
abstract class ProductId(@JvmField val productId: String)
