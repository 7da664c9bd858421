package app.billing.purchase.errors.messages.provider

import androidx.annotation.StringRes
import com.brivirel.android.billing.abstraction.init.codes.purchase.PurchaseCodes

/**
 * The purchase error message of a store: one message string for every error code.
 */
class DefaultErrorMessageProvider(@JvmField @StringRes val messageRes: Int) : PurchaseCodes
