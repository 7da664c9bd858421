/*
 * Fetches one product's details over an established billing connection. It builds a query for that
 * single product, turns the billing result into an Either, and then picks the product whose id
 * matches.
 */
package com.dormevan.monopoly.internal

import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.queryProductDetails
import com.dormevan.core.functional.Either
import com.dormevan.core.functional.Failure
import com.dormevan.core.functional.Success
import com.dormevan.core.functional.flatMap

/**
 * The details of the product [productId] of [productType]; a failure when the billing client lists no such product.
 */
internal suspend fun BillingClientWrapperImpl.queryProductDetailsBody(productId: String, productType: String): Either<BillingError, ProductDetails> = withEstablishedConnection {
    val params = QueryProductDetailsParams.newBuilder()
        .setProductList(listOf(QueryProductDetailsParams.Product.newBuilder().setProductId(productId).setProductType(productType).build()))
        .build()
    // The response is destructured into the billing result and a details list that may be null.
    val (billingResult, productDetailsList) = billingClient.queryProductDetails(params)
    billingResult.toBillingResult().flatMap {
        // A null list, an empty one, or one without [productId] all end as ItemUnavailable even
        // when the result was OK; a result that is not OK has already failed with its own code.
        productDetailsList?.firstOrNull { it.productId == productId }?.let { Success(it) }
            ?: Failure(BillingError(BillingClientError.Code.ItemUnavailable, "No products found with this product ID."))
    }
}
