package com.brivirel.android.billing.abstraction.init.codes.purchase;

/**
 * Makes a store's purchase error messages from the app's three message strings.
 */
public interface PurchaseErrorMessageProviderFactory {
    PurchaseCodes create(int commonErrorResId, int networkErrorResId, int productAlreadyBoughtResId);
}
