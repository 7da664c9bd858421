/*
 * Each lookup takes a Context and may fail with one of the Google Play services exceptions or with
 * an IOException, so every caller must handle all three.
 */
package com.brivirel.android.billing.abstraction.init.ads;

import android.content.Context;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

/**
 * Interface to query the Google Ads ID of the current user.
 */
public interface AdvertisingClient {

    String getId(Context context) throws GooglePlayServicesNotAvailableException, GooglePlayServicesRepairableException, IOException;

    boolean isLimitAdTrackingEnabled(Context context) throws GooglePlayServicesNotAvailableException, GooglePlayServicesRepairableException, IOException;

}
