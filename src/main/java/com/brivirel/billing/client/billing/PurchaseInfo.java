/*
 * Bundles a purchase's sku, token and extras map; each field is final and set once.
 */
package com.brivirel.billing.client.billing;

import java.util.Map;

public final class PurchaseInfo {

    public final String sku;
    public final String token;
    public final Map<String, Object> extras;

    public PurchaseInfo(String sku, String token, Map<String, Object> extras) {
        this.sku = sku;
        this.token = token;
        this.extras = extras;
    }
}
