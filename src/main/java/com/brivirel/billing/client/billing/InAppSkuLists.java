package com.brivirel.billing.client.billing;

import java.util.List;

public final class InAppSkuLists {

    public final List<String> subscriptionIds;
    public final List<String> inAppIds;

    /**
     * Argument order matters: the first list becomes subscriptionIds, the second inAppIds.
     */
    public InAppSkuLists(
            List<String> originalSkuList,
            List<String> originalSkuList2) {
        subscriptionIds = originalSkuList;
        inAppIds = originalSkuList2;
    }

}
