/*
 * Carries the discounted product id that the win-back configuration names.
 */
package com.brivirel.scanner.abTest

data class WinBackConfiguration(val discountProductId: String)
