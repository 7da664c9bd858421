// Stand-in for Play Billing's PurchaseHistoryRecord (the called members only); the billing stand-in has no history.
package com.android.billingclient.api;

import java.util.List;

public final class PurchaseHistoryRecord {
    private PurchaseHistoryRecord() {
    }

    public List<String> getProducts() {
        return java.util.Collections.emptyList();
    }

    public String getPurchaseToken() {
        return "";
    }

    public long getPurchaseTime() {
        return 0L;
    }

    public String getOriginalJson() {
        return "";
    }
}
