/*
 * Premium state that carries the product id of the qualifying subscription.
 */
package com.brivirel.scanner.premium

data class Premium(val premiumProductId: String) : PremiumState()
