package com.brivirel.scanner.getpremium.platforms.staticUi.webui

import com.brivirel.android.billing.abstraction.ProductDetails2

/**
 * While products is null, every purchase event from the web UI is ignored.
 */
data class WebUiViewModelState(
    val isEligibleToFreeTrial: Boolean,
    val products: List<ProductDetails2>?,
    val productKeys: List<String>
)
