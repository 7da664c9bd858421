/*
 * Pairs a list of BillingClientHolder with a list of ProductDetails2.
 */
package com.brivirel.billing.client.billing;

import java.util.List;

public final class SubsSkuLists {

    public final List<BillingClientHolder> productIds;
    public final List<com.brivirel.android.billing.abstraction.ProductDetails2> subscriptionIds;

    public SubsSkuLists(List<BillingClientHolder> originalSkuList,
                        List<com.brivirel.android.billing.abstraction.ProductDetails2> originalSkuList2) {
        // The holder list is stored as productIds and the ProductDetails2 list as subscriptionIds,
        // so argument order decides which field gets which list.
        productIds = originalSkuList;
        subscriptionIds = originalSkuList2;
    }
}
