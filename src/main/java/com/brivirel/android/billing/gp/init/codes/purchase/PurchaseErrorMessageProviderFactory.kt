/*
 * Implements the abstraction's error-message provider factory for Google Play by returning a
 * DefaultErrorMessageProvider built from the common error resource id, which serves as the
 * PurchaseCodes result.
 */
package com.brivirel.android.billing.gp.init.codes.purchase

import app.billing.purchase.errors.messages.provider.DefaultErrorMessageProvider
import com.brivirel.android.billing.abstraction.init.codes.purchase.PurchaseCodes

class PurchaseErrorMessageProviderFactory :
    com.brivirel.android.billing.abstraction.init.codes.purchase.PurchaseErrorMessageProviderFactory {
    override fun create(
        commonErrorResId: Int,
        networkErrorResId: Int,
        productAlreadyBoughtResId: Int
    ): PurchaseCodes {
        return DefaultErrorMessageProvider(
            commonErrorResId
        )
    }
}
