// Stand-in for Play Billing's Purchase (the called members only); the billing stand-in never creates one.
package com.android.billingclient.api;

import java.util.List;

public final class Purchase {

    public static final class PurchaseState {
        public static final int UNSPECIFIED_STATE = 0;
        public static final int PURCHASED = 1;
        public static final int PENDING = 2;
    }

    /**
     * Getters give fixed empty values, while the library's Purchase reads them from its purchase
     * JSON.
     */
    private Purchase() {
    }

    public int getPurchaseState() {
        return PurchaseState.UNSPECIFIED_STATE;
    }

    public List<String> getProducts() {
        return java.util.Collections.emptyList();
    }

    public String getPurchaseToken() {
        return "";
    }

    public boolean isAcknowledged() {
        return false;
    }

    public String getPackageName() {
        return "";
    }

    public String getDeveloperPayload() {
        return "";
    }

    public String getOrderId() {
        return "";
    }

    public long getPurchaseTime() {
        return 0L;
    }

    public boolean isAutoRenewing() {
        return false;
    }

    public String getOriginalJson() {
        return "";
    }
}
