package com.brivirel.billing.client.billing;

import java.util.List;

public final class InAppSkuLists {

    public final List<String> productIds;
    public final List<String> subscriptionIds;

    /**
     * Argument order matters: the first list becomes productIds, the second subscriptionIds.
     */
    public InAppSkuLists(
            List<String> originalSkuList,
            List<String> originalSkuList2) {
        productIds = originalSkuList;
        subscriptionIds = originalSkuList2;
    }

}
