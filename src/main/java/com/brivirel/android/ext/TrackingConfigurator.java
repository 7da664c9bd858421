/*
 * Contract for handing a tracking setup its billing bridge, interstitial API, track id and product
 * id, each through its own setter.
 */
package com.brivirel.android.ext;

import androidx.annotation.NonNull;

import com.brivirel.android.billing.BillingBridge;
import com.brivirel.android.interstitial.InterstitialApi;

public interface TrackingConfigurator {

    void setBillingBridge(@NonNull BillingBridge billingBridge);

    void setInterstitialApi(@NonNull InterstitialApi interstitialApi);

    void setLdTrackId(@NonNull String ldTrackId);

    void setProductId(@NonNull String productId);
}
