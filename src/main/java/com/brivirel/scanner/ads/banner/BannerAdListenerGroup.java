/*
 * Fan-out banner listener that forwards each of the eight banner ad callbacks, unchanged and in
 * list order, to every listener in the list it was constructed with. The list is held by
 * reference, not copied, so later changes the caller makes to it change which listeners receive
 * calls. No listener is ever added or removed here.
 */
package com.brivirel.scanner.ads.banner;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;

import java.util.ArrayList;
import java.util.List;

public final class BannerAdListenerGroup implements MaxAdViewAdListener {

    /**
     * Raw list; each element must be a MaxAdViewAdListener, or the loops throw ClassCastException
     * when that element is reached during dispatch.
     */
    public final List listeners;

    public BannerAdListenerGroup(ArrayList listeners) {
        super();
        this.listeners = listeners;
    }

    @Override
    public final void onAdClicked(MaxAd ad) {
        // An exception from one listener ends the loop, so listeners after it miss that event.
        for (MaxAdViewAdListener listener : (List<MaxAdViewAdListener>) listeners) {
            listener.onAdClicked(ad);
        }
    }

    @Override
    public final void onAdCollapsed(MaxAd ad) {
        for (MaxAdViewAdListener listener : (List<MaxAdViewAdListener>) listeners) {
            listener.onAdCollapsed(ad);
        }
    }

    @Override
    public final void onAdDisplayFailed(MaxAd ad, MaxError error) {
        for (MaxAdViewAdListener listener : (List<MaxAdViewAdListener>) listeners) {
            listener.onAdDisplayFailed(ad, error);
        }
    }

    @Override
    public final void onAdDisplayed(MaxAd ad) {
        for (MaxAdViewAdListener listener : (List<MaxAdViewAdListener>) listeners) {
            listener.onAdDisplayed(ad);
        }
    }

    @Override
    public final void onAdExpanded(MaxAd ad) {
        for (MaxAdViewAdListener listener : (List<MaxAdViewAdListener>) listeners) {
            listener.onAdExpanded(ad);
        }
    }

    @Override
    public final void onAdHidden(MaxAd ad) {
        for (MaxAdViewAdListener listener : (List<MaxAdViewAdListener>) listeners) {
            listener.onAdHidden(ad);
        }
    }

    @Override
    public final void onAdLoadFailed(String adUnitId, MaxError error) {
        // Load failures carry the ad unit id instead of an ad object and are forwarded the same
        // way.
        for (MaxAdViewAdListener listener : (List<MaxAdViewAdListener>) listeners) {
            listener.onAdLoadFailed(adUnitId, error);
        }
    }

    @Override
    public final void onAdLoaded(MaxAd ad) {
        for (MaxAdViewAdListener listener : (List<MaxAdViewAdListener>) listeners) {
            listener.onAdLoaded(ad);
        }
    }

}
