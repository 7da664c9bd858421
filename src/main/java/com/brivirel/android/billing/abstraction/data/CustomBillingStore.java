/*
 * StoreIdentifier subtype that only forwards a given store name to its parent.
 */
package com.brivirel.android.billing.abstraction.data;

public final class CustomBillingStore extends StoreIdentifier {
    public CustomBillingStore(String storeName) {
        super(storeName);
    }
}
