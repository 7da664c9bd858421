package com.google.mlkit.vision.common.internal

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * The app's own keyboard helpers, which the shrinker moved under this name: show the soft keyboard
 * for a view, hide it from a view's window.
 */
class c_2 {
    companion object {
        @JvmStatic
        fun showKeyboard(view: View) {
            (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        }

        @JvmStatic
        fun hideKeyboard(view: View) {
            (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .hideSoftInputFromWindow(view.windowToken, 0)
        }

        /** The loaded product whose id is [productId], or null (the paywalls' product lookup). */
        @JvmStatic
        fun b(
            productId: String,
            products: List<com.brivirel.billing.client.billing.BillingClientHolder>
        ): com.brivirel.android.billing.abstraction.ProductDetails2? =
            products.firstOrNull { it.client.sku == productId }?.client
    }
}
