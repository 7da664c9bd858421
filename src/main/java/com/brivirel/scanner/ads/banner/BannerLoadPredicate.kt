/*
 * Passes only config emissions equal to 100 to the banner subscription.
 */
package com.brivirel.scanner.ads.banner

internal object BannerLoadPredicate : (Int) -> Boolean {
    override fun invoke(value: Int): Boolean = value == 100

}
