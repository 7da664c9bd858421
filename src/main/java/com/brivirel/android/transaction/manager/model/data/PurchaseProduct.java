/*
 * Defines PurchaseProduct with shared constants for the "premium" and "remove_ads" product ids;
 * other ids use the public constructor.
 */
package com.brivirel.android.transaction.manager.model.data;

public final class PurchaseProduct extends PurchaseProductBase {
    public static final PurchaseProduct premium = new PurchaseProduct("premium");
    public static final PurchaseProduct removeAds = new PurchaseProduct("remove_ads");
    public PurchaseProduct(String str) {
        super(str);
    }
}
