/*
 * Hides the controller's banner container when a filtered config emission arrives while banners
 * are disabled, and otherwise does nothing.
 */
package com.brivirel.scanner.ads.banner

import android.view.View

internal class BannerVisibilityAction(private val controller: BannerController) :
    (Int) -> Unit {
    override fun invoke(value: Int) {
        if (!controller.bannerConfig.isEnabled) {
            controller.bannerContainer?.run { visibility = View.GONE }
        }
    }
}
