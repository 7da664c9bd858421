/*
 * Holds one ProductDetails2 in a final field named client, set once in the constructor.
 */
package com.brivirel.billing.client.billing;

import com.brivirel.android.billing.abstraction.ProductDetails2;

public final class BillingClientHolder {

    public final ProductDetails2 client;

    public BillingClientHolder(ProductDetails2 client) {
        this.client = client;
    }

}
