/*
 * Callback pair that reports a refresh, or an error with its reason.
 */
package com.pubmatic.sdk.common.utility;

public interface RefreshCallback {
    void onRefresh();

    void onError(String reason);
}
