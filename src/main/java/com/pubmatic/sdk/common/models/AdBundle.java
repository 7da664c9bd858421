package com.pubmatic.sdk.common.models;

import com.pubmatic.sdk.common.utility.n_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Holds a set of ads and refreshes their time to live.
 */
public final class AdBundle {

    /**
     * Main ads in the pod.
     */
    public List<com.pubmatic.sdk.common.base.a_2> ads;

    /**
     * Pod's post ads.
     */
    public List<com.pubmatic.sdk.common.base.a_2> postAds;

    /**
     * Pod's pre ads.
     */
    public List<com.pubmatic.sdk.common.base.a_2> preAds;

    /**
     * Main ad in the pod.
     */
    public com.pubmatic.sdk.common.base.a_2 mainAd;

    /**
     * Ad Id of the pod.
     */
    public String adId;

    /**
     * Ad Label given to this pod
     */
    public String label;

    /**
     * Rank given to every refreshed ad
     */
    public int rank;

    /**
     * Indicates the state of this pod
     */
    public boolean enabled;

    /**
     * Fall back ad for the pod
     */
    public com.pubmatic.sdk.common.base.a_2 fallback;

    /**
     * Constructor creating an empty ad list
     *
     * @param mode construction mode, every mode creates an empty ad list
     */
    public AdBundle(int mode) {
        // Both branches leave ads as a new empty list, so ads is non-null after this constructor
        // whatever the mode.
        if (mode != 1) {
            ads = new ArrayList<>();
            return;
        }
        ads = new ArrayList<>();
    }

    /**
     * Constructor to create an AdBundle
     *
     * @param adBundle AdBundle object
     */
    public AdBundle(AdBundle adBundle) {
        // Shallow copy: the lists and ads are shared, so refreshTtl on either bundle rewrites the
        // same lists in place.
        ads = adBundle.ads;
        postAds = adBundle.postAds;
        preAds = adBundle.preAds;
        mainAd = adBundle.mainAd;
        adId = adBundle.adId;
        label = adBundle.label;
        rank = adBundle.rank;
        enabled = adBundle.enabled;
        fallback = adBundle.fallback;
    }


    /**
     * Updating TTL of the pod
     *
     * @param isCacheEnabled status of cache enabled
     */
    public final void refreshAll(boolean isCacheEnabled) {
        if (preAds != null) {
            refreshTtl(preAds, isCacheEnabled);
        }

        if (postAds != null) {
            refreshTtl(postAds, isCacheEnabled);
        }

        // ads is used without a null check, unlike preAds and postAds, so it must be non-null
        // here.
        refreshTtl(this.ads, isCacheEnabled);


        if (mainAd != null) {
            // one hour when cached, otherwise five minutes
            int ttl = (isCacheEnabled || ((com.pubmatic.sdk.openwrap.core.c_2) mainAd).import_)
                    ? 3600000 : 5 * 60 * 1000;
            // mainAd is replaced by a new copy rather than changed in place, so holders of the old
            // reference keep the old rank and TTL.
            com.pubmatic.sdk.openwrap.core.c_2 bid = (com.pubmatic.sdk.openwrap.core.c_2) mainAd;
            Map previousMap = bid.super_;
            com.pubmatic.sdk.openwrap.core.c_2 refreshed = new com.pubmatic.sdk.openwrap.core.c_2();
            com.pubmatic.sdk.openwrap.core.c_2.do_(refreshed, bid);
            // keep the map read before the copy when the current one is empty
            Map currentMap = bid.super_;
            if (currentMap != null && !currentMap.isEmpty()) {
                refreshed.super_ = bid.super_;
            } else {
                refreshed.super_ = previousMap;
            }
            refreshed.try_ = rank;
            refreshed.public_ = ttl;
            mainAd = refreshed;
        }

    }

    /**
     * Update the TTL
     *
     * @param list           the ads to be processed
     * @param isCacheEnabled status of cache enabled
     */
    public final void refreshTtl(List<com.pubmatic.sdk.common.base.a_2> list, boolean isCacheEnabled) {
        // Results go into a separate list first, because clearing or adding to list while
        // iterating it would throw ConcurrentModificationException.
        List<com.pubmatic.sdk.common.base.a_2> newList = new ArrayList<>();
        for (com.pubmatic.sdk.common.base.a_2 ad : list) {
            // Null entries are dropped, so the list can shrink. Every non-null entry must be a c_2
            // or the cast throws ClassCastException.
            if (ad != null) {
                // one hour when cached, otherwise five minutes
                int ttl = (isCacheEnabled || ((com.pubmatic.sdk.openwrap.core.c_2) ad).import_)
                        ? 3600000 : 5 * 60 * 1000;
                com.pubmatic.sdk.openwrap.core.c_2 bid = (com.pubmatic.sdk.openwrap.core.c_2) ad;
                Map previousMap = bid.super_;
                com.pubmatic.sdk.openwrap.core.c_2 refreshed = new com.pubmatic.sdk.openwrap.core.c_2();
                com.pubmatic.sdk.openwrap.core.c_2.do_(refreshed, bid);
                // keep the map read before the copy when the current one is empty
                Map currentMap = bid.super_;
                if (currentMap != null && !currentMap.isEmpty()) {
                    refreshed.super_ = bid.super_;
                } else {
                    refreshed.super_ = previousMap;
                }
                refreshed.try_ = rank;
                refreshed.public_ = ttl;
                newList.add(refreshed);
            }
        }
        // The list is refilled in place, so callers holding it see the refreshed copies. It must
        // be mutable.
        list.clear();
        list.addAll(newList);
    }

    /**
     * Finding the ad based on the Id
     *
     * @param adId ad Id used to find the ad
     * @return the matching ad, or null
     */
    public final com.pubmatic.sdk.common.base.a_2 findById(String adId) {
        if (n_2.finally_(adId)) {
            return null;
        }
        // Only ads is searched, not preAds, postAds, mainAd or fallback, and the first match wins.
        for (com.pubmatic.sdk.common.base.a_2 ad : ads) {
            if (adId.equals(((com.pubmatic.sdk.openwrap.core.c_2) ad).if_)) {
                return ad;
            }
        }
        return null;
    }

    /**
     * Used to copy the fields from an existing objects to a newly created instance
     *
     * @return AdBundle Object
     */
    public final AdBundle copy() {
        // The list created by the constructor is discarded. The result shares every list and ad
        // with this bundle.
        AdBundle adBundle = new AdBundle(1);
        adBundle.ads = ads;
        adBundle.postAds = postAds;
        adBundle.preAds = preAds;
        adBundle.mainAd = mainAd;
        adBundle.adId = adId;
        adBundle.label = label;
        adBundle.rank = rank;
        adBundle.enabled = enabled;
        adBundle.fallback = fallback;
        return adBundle;
    }
}
