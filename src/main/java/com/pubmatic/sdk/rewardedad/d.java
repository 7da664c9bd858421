/*
 * Builds and loads a rewarded ad. The constructor creates one full-screen impression, wraps it in
 * a request and hands the host a wrapper around this ad. new_ marks the ad LOADING, records the
 * load time in seconds and creates do_ through f.goto_ with a RewardedBidListener, once only,
 * before starting it. try_(d) passes the request to const_ once class_ is set. Results arrive
 * through for_(), do_(error) and if_(error), which update try_ where needed and forward to the b
 * listener when one is set.
 */
package com.pubmatic.sdk.rewardedad;

import app.ads.sdk.internal.bidding.callbacks.RewardedBidListener;
import app.banner.ui.TaggedWrapper;

import android.content.Context;

import com.pubmatic.sdk.common.POBDataType;
import com.pubmatic.sdk.common.base.POBPartnerConfig;
import com.pubmatic.sdk.common.log.POBLog;
import com.pubmatic.sdk.common.network.s;
import com.pubmatic.sdk.common.utility.n_2;
import com.pubmatic.sdk.openwrap.core.POBImpression;
import com.pubmatic.sdk.openwrap.core.POBRequest;
import com.pubmatic.sdk.openwrap.core.POBVideo;
import com.pubmatic.sdk.openwrap.core.f;
import com.pubmatic.sdk.openwrap.core.g_2;
import com.pubmatic.sdk.openwrap.core.h_2;
import com.pubmatic.sdk.openwrap.core.k_2;

import java.util.Map;
import java.util.UUID;

public final class d {

    public final Context case_;
    public final POBRequest else_;
    public final com.pubmatic.sdk.common.browser.b this_;
    public b for_;
    public POBDataType.POBAdState try_ = POBDataType.POBAdState.DEFAULT;
    /**
     * Load start time in whole seconds, copied into const_ on each try_(d) call.
     */
    public long final_;
    public final a_2 if_;

    /**
     * Created on the first load and reused by every later load.
     */
    public f do_;

    public com.dormevan.spidersense.data.storageManager.internal.DaoHolder catch_;
    public com.pubmatic.sdk.openwrap.core.e_2 const_;
    public com.pubmatic.sdk.common.ui.f new_;
    public Map class_;
    public com.pubmatic.sdk.common.models.a_2 break_;
    public Map goto_;

    /**
     * Creates a rewarded ad with a single full screen impression.
     *
     * @param context   The context to use
     * @param profileId First request parameter
     * @param siteId    Second request parameter
     * @param adUnitId  AdUnitId
     * @param host      Holder that receives a wrapper around this ad
     */
    public d(Context context, String profileId, int siteId, String adUnitId, a_2 host) {
        this.case_ = context;
        this.if_ = host;
        // The host receives its wrapper before the request exists.
        host.if_ = new TaggedWrapper(this);
        POBImpression[] impressions = new POBImpression[1];
        POBImpression impression = new POBImpression(UUID.randomUUID().toString(), adUnitId);
        impression.this_ = true;
        impression.goto_ = true;
        // The single impression is marked as full screen.
        impression.try_ = POBRequest.AdPosition.FULL_SCREEN;
        impression.goto_ = true;
        impressions[0] = impression;
        else_ = POBRequest.do_(profileId, siteId, impressions);
        goto_ = androidx.compose.foundation.text.a_2.static_();
        this_ = new com.pubmatic.sdk.common.browser.b(POBPartnerConfig.AdFormat.REWARDED);
    }

    /**
     * Used to load the Rewarded ad.
     */
    public void new_() {

        // Cleared on each load so that try_(d) never sends a value left from an earlier load.
        break_ = null;
        // Each break jumps to the failure path below; a load that starts returns before reaching
        // it.
        do {
            POBRequest adRequest = this.else_;
            if (adRequest == null) {
                break;
            }
            Context context = this.case_;
            com.pubmatic.sdk.common.a_2 deviceInfo = n_2.while_(context.getApplicationContext());
            POBImpression impression = com.bumptech.glide.d.return_(adRequest);
            // A request without an impression fails with error 1001, just like a missing request.
            if (impression == null) {
                break;
            }
            impression.else_ = new k_2(POBVideo.Placement.INTERSTITIAL, POBVideo.Linearity.LINEAR, deviceInfo);
            try_ = POBDataType.POBAdState.LOADING;
            // Milliseconds are truncated to seconds; for example, 12345678 ms becomes 12345.
            final_ = System.currentTimeMillis() / 1000;
            if (do_ == null) {
                Context applicationContext = context.getApplicationContext();
                g_2 requestTask = new g_2(applicationContext, adRequest);
                requestTask.final_ = "OpenWrap";
                h_2 bidderHolder = new h_2(applicationContext, requestTask);
                // catch_ is copied in only when do_ is created, so changing catch_ later does not
                // reach the existing do_.
                bidderHolder.for_ = catch_;
                com.pubmatic.sdk.common.models.c_2 sharedConfig = com.pubmatic.sdk.common.c_2.do_;
                do_ = f.goto_(context, adRequest, goto_, bidderHolder, this_);
                do_.do_ = new RewardedBidListener(this);
            }
            do_.try_();
            return;
        } while (false);
        com.pubmatic.sdk.common.b error = new com.pubmatic.sdk.common.b(1001,
                "Missing ad request parameters. Please check input parameters.");

        // After a failed load the state goes back to DEFAULT, even though no LOADING state was
        // set.
        try_ = POBDataType.POBAdState.DEFAULT;
        do_(error);
    }

    /**
     * Sends the request of the given ad once both the request and the map in class_ are set.
     */
    public static void try_(d rewardedAd) {
        POBRequest adRequest = rewardedAd.else_;
        // Returns without reporting anything when the request or class_ is missing.
        if (adRequest == null || rewardedAd.class_ == null) {
            return;
        }
        Context context = rewardedAd.case_;
        // const_ is built once from the request and a network object, then reused.
        if (rewardedAd.const_ == null) {
            s network = com.pubmatic.sdk.common.c_2.goto_(com.pubmatic.sdk.common.c_2.try_(context.getApplicationContext()));
            rewardedAd.const_ = new com.pubmatic.sdk.openwrap.core.e_2(adRequest, network);
        }
        com.pubmatic.sdk.openwrap.core.e_2 bidLoader = rewardedAd.const_;
        bidLoader.do_ = rewardedAd.final_;
        com.pubmatic.sdk.common.models.b galConfig = com.pubmatic.sdk.common.c_2.if_(context.getApplicationContext());
        // The final_ field of the shared config is cast to String; a value of any other type
        // throws ClassCastException.
        bidLoader.new_(rewardedAd.break_, rewardedAd.goto_, rewardedAd.class_, (String) galConfig.final_);
    }

    /**
     * This method is called when failed to load ad,
     * to report ad loading failure
     *
     * @param error the loading error
     */
    public void do_(com.pubmatic.sdk.common.b error) {
        // The error is logged even when no listener is set.
        POBLog.error("POBRewardedAd", "Failed to receive ad with error - " + error);
        b listener = this.for_;
        if (listener != null) {
            listener.onAdFailedToLoad(this, error);
        }
    }

    /**
     * This method is called when got ad to report ad found.
     */
    public void for_() {

        // As in the interstitial renderer, AD_SERVER_READY is kept and every other state becomes
        // READY.
        if (try_ != POBDataType.POBAdState.AD_SERVER_READY) {
            try_ = POBDataType.POBAdState.READY;
        }
        b listener = this.for_;
        if (listener != null) {
            listener.onAdReceived(this);
        }
    }

    /**
     * This method is called when failed to show ad,
     * to report ad presentation failure
     *
     * @param error the presentation error
     */
    public void if_(com.pubmatic.sdk.common.b error) {
        POBLog.error("POBRewardedAd", "Failed to show ad with error - " + error);
        b listener = this.for_;
        if (listener != null) {
            listener.onAdFailedToShow(this, error);
        }
    }

}
