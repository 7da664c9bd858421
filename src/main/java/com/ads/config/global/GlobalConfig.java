/*
 * Declares the app-wide ad settings: the Amazon bidding app key, reportable events, store URL, and
 * the location, viewability and consent flags.
 */
package com.ads.config.global;

import androidx.annotation.Nullable;

import com.ads.config.Config;

import java.util.List;

public interface GlobalConfig extends Config {
    @Nullable
    String getAmazonBiddingAppKey();

    List<ReportableEvent> getReportableEvents();

    @Nullable
    String getStoreUrl();

    boolean isLocationEnabled();

    boolean isViewabilityEnabled();

    boolean shouldShowConsent();
}
