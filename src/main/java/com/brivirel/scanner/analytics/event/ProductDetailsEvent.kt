package com.brivirel.scanner.analytics.event

/**
 * The user opened the details of their subscription product in the settings.
 */
class ProductDetailsEvent(productId: String?) :
    BaseScannerEvent("Product Details", mapOf("Product Id" to (productId ?: "")))
