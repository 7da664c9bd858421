/*
 * Base type storing the productId string passed in by subclasses; null is not rejected.
 */
package com.brivirel.android.transaction.manager.model.data;

public abstract class PurchaseProductBase {
    public final String productId;

    public PurchaseProductBase(String str) {
        this.productId = str;
    }
}
