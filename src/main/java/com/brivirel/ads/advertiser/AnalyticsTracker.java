/*
 * Reports ad lifecycle events for five ad formats to two sinks. Adjust receives impressions,
 * clicks and revenue. The BigFoot event pipeline receives every event kind, limited by the
 * reportable-event list in the optimizer's global config. The public track methods fix the ad
 * format and forward to shared log methods, which stringify extra parameters, build an event
 * tagged with the SDK version string, dispatch it to a Series when one is given, and then send it.
 * OptimizerHub.instance and adjustTokens must be set before any call.
 */
package com.brivirel.ads.advertiser;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.ads.config.global.ReportableEvent;
import com.brivirel.ads.advertiser.analytics.AnalyticsTracker2;
import com.brivirel.bigfoot.BigFoot;
import com.brivirel.bigfoot.model.events.ad.AdEvent;
import com.brivirel.bigfoot.model.events.ad.AdRequestAction;
import com.brivirel.bigfoot.model.events.ad.Click;
import com.brivirel.bigfoot.model.events.ad.Close;
import com.brivirel.bigfoot.model.events.ad.Error;
import com.brivirel.bigfoot.model.events.ad.ErrorInfo;
import com.brivirel.bigfoot.model.events.ad.Impression;
import com.brivirel.bigfoot.model.events.ad.ImpressionRevenueEvent;
import com.brivirel.bigfoot.model.series.Series;
import com.brivirel.ads.OptimizerHub;
import com.brivirel.android.config.AdvertiserConfig;
import com.google.common.collect.Maps;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

public class AnalyticsTracker {

    public AnalyticsTracker2 analytics;
    public AdvertiserConfig adjustTokens;

    public static AnalyticsTracker instance;

    /**
     * Double-checked lazy creation. The unlocked read skips synchronization once an instance
     * exists. The second read inside the lock stops two threads that both saw null from each
     * creating an instance.
     */
    public static AnalyticsTracker getInstance() {
        AnalyticsTracker localInstance = instance;
        if (localInstance == null) {
            synchronized (AnalyticsTracker.class) {
                localInstance = instance;
                if (localInstance == null) {
                    instance = localInstance = new AnalyticsTracker();
                }
            }
        }
        return localInstance;
    }

    // region Keep logging methods

    @Keep
    public void trackInterError(String adUnitId, int errorCode, String errorMessage, Object maybeSeries, @Nullable Map<String, Object> map) {
        // Only the interstitial methods accept the extra map. The other formats pass null, which
        // leaves the event's parameter map null.
        logError(errorCode, AdType.INTERSTITIAL, maybeSeries, adUnitId, errorMessage, map);
    }

    @Keep
    public void trackInterClose(String network, String adUnitId, Object maybeSeries, @Nullable Map<String, Object> map) {
        // Close tracking exists only for interstitial, app-open and rewarded ads. Banner and
        // native have no close method here.
        logClose(AdType.INTERSTITIAL, maybeSeries, network, adUnitId, map);
    }

    @Keep
    public void trackInterClick(String network, String adUnitId, Object maybeSeries, @Nullable Map<String, Object> map) {
        logClick(AdType.INTERSTITIAL, maybeSeries, network, adUnitId, map);
    }

    @Keep
    public void trackInterRequest(String adUnitId, Object maybeSeries, @Nullable Map<String, Object> map) {
        logRequest(AdType.INTERSTITIAL, maybeSeries, adUnitId, map);
    }

    @Keep
    public void trackInterImp(String network, String adUnitId, Object maybeSeries, @Nullable Map<String, Object> map) {
        logImpression(AdType.INTERSTITIAL, maybeSeries, network, adUnitId, map);
    }

    @Keep
    public void trackAppOpenError(String adUnitId, int errorCode, String errorMessage, Object maybeSeries) {
        logError(errorCode, AdType.APP_OPEN, maybeSeries, adUnitId, errorMessage, null);
    }

    @Keep
    public void trackAppOpenClose(String network, String adUnitId, Object maybeSeries) {
        logClose(AdType.APP_OPEN, maybeSeries, network, adUnitId, null);
    }

    @Keep
    public void trackAppOpenClick(String network, String adUnitId, Object maybeSeries) {
        logClick(AdType.APP_OPEN, maybeSeries, network, adUnitId, null);
    }

    @Keep
    public void trackAppOpenRequest(String adUnitId, Object maybeSeries) {
        logRequest(AdType.APP_OPEN, maybeSeries, adUnitId, null);
    }

    @Keep
    public void trackAppOpenImp(String network, String adUnitId, Object maybeSeries) {
        logImpression(AdType.APP_OPEN, maybeSeries, network, adUnitId, null);
    }

    @Keep
    public void trackNativeRequest(String adUnitId, Object maybeSeries) {
        logRequest(AdType.NATIVE, maybeSeries, adUnitId, null);
    }

    @Keep
    public void trackNativeImp(String network, String adUnitId, Object maybeSeries) {
        logImpression(AdType.NATIVE, maybeSeries, network, adUnitId, null);
    }

    @Keep
    public void trackNativeError(String adUnitId, int errorCode, String errorMessage, Object maybeSeries) {
        logError(errorCode, AdType.NATIVE, maybeSeries, adUnitId, errorMessage, null);
    }

    @Keep
    public void trackNativeClick(String network, String adUnitId, Object maybeSeries) {
        logClick(AdType.NATIVE, maybeSeries, network, adUnitId, null);
    }

    @Keep
    public void trackBannerError(String adUnitId, int errorCode, String errorMessage, Object maybeSeries) {
        logError(errorCode, AdType.BANNER, maybeSeries, adUnitId, errorMessage, null);
    }

    @Keep
    public void trackBannerRequest(String adUnitId, Object maybeSeries) {
        logRequest(AdType.BANNER, maybeSeries, adUnitId, null);
    }

    @Keep
    public void trackBannerClick(String network, String adUnitId, Object maybeSeries) {
        logClick(AdType.BANNER, maybeSeries, network, adUnitId, null);
    }

    @Keep
    public void trackBannerImp(String network, String adUnitId, Object maybeSeries) {
        logImpression(AdType.BANNER, maybeSeries, network, adUnitId, null);
    }

    @Keep
    public void trackRewardedError(String adUnitId, int errorCode, String errorMessage, Object maybeSeries) {
        logError(errorCode, AdType.REWARDED, maybeSeries, adUnitId, errorMessage, null);
    }

    @Keep
    public void trackRewardedClose(String network, String adUnitId, Object maybeSeries) {
        logClose(AdType.REWARDED, maybeSeries, network, adUnitId, null);
    }

    @Keep
    public void trackRewardedClick(String network, String adUnitId, Object maybeSeries) {
        logClick(AdType.REWARDED, maybeSeries, network, adUnitId, null);
    }

    @Keep
    public void trackRewardedImp(String network, String adUnitId, Object maybeSeries) {
        logImpression(AdType.REWARDED, maybeSeries, network, adUnitId, null);
    }

    @Keep
    public void trackRewardedRequest(String adUnitId, Object maybeSeries) {
        logRequest(AdType.REWARDED, maybeSeries, adUnitId, null);
    }

    // endregion

    @Keep
    public void trackRevenue(String payload, Object maybeSeries) {
        // adjustTokens must be assigned before any revenue, impression or click call, because its fields
        // supply the Adjust event tokens. The payload goes to Adjust unconditionally; the revenue
        // event below goes only when the ILRD check passes.
        AdjustEvent adjustEvent = new AdjustEvent(adjustTokens.getIlrdAdjustToken());
        adjustEvent.addCallbackParameter("ad_revenue_payload", payload);
        Adjust.trackEvent(adjustEvent);

        if (isReportableEvent(ReportableEvent.ILRD)) {
            ImpressionRevenueEvent impressionRevenueEvent = new ImpressionRevenueEvent(payload);
            impressionRevenueEvent.sdkVersion = "com.brivirel.ads.advertiser.base:3.66.0";
            // maybeSeries is untyped. Any value other than a Series is ignored, and the event is
            // still sent to BigFoot.
            if(maybeSeries instanceof Series) {
                Series series = (Series) maybeSeries;
                series.dispatch(impressionRevenueEvent);
            }
            BigFoot.send(impressionRevenueEvent);
        }
    }

    public final void logImpression(AdType type,
                                    Object maybeSeries,
                                    String adNetwork,
                                    String adUnitId,
                                    Map<String, Object> map) {
        Objects.toString(type);

        String network = adNetwork;
        // A null network is reported as "applovin", the same value used as the mediation name. It
        // is used in both the Adjust event and the impression payload.
        if (network == null) network = "applovin";
        String key = adjustTokens.getAdImpressionAdjustToken();
        AdjustEvent impEvent = new AdjustEvent(key);
        impEvent.addCallbackParameter("adNetwork", network);
        impEvent.addCallbackParameter("adType", type.getValue());
        impEvent.addCallbackParameter("mediation", "applovin");
        // Adjust receives every impression regardless of the reportable-event list. Only the
        // BigFoot event below is gated.
        Adjust.trackEvent(impEvent);

        if (isReportableEvent(ReportableEvent.IMPRESSION)) {
            Map<String, String> copy = null;
            if (map != null) {
                // Values are stringified with toString, so each value must be non-null. Keys keep
                // insertion order; for example, {placement=3} becomes {placement="3"}.
                copy = Maps.newLinkedHashMapWithExpectedSize(map.size());
                for (Map.Entry<String, Object> entry : map.entrySet()) {
                    copy.put(entry.getKey(), entry.getValue().toString());
                }
            }
            Impression imp = new Impression(network);
            // The ads-layer type is mapped to the pipeline's enum. The copied map stays null when
            // no map was given.
            AdEvent adEvent = new AdEvent(toAdType(type), imp, adUnitId, copy);
            adEvent.sdkVersion = "com.brivirel.ads.advertiser.base:3.66.0";
            if(maybeSeries instanceof Series) {
                Series series = (Series) maybeSeries;
                series.dispatch(adEvent);
            }
            // For every event kind in this class, dispatch to the series happens before the send.
            BigFoot.send(adEvent);
        }
    }

    public final void logError(int errorCode,
                               AdType type,
                         Object maybeSeries,
                         String adUnitId,
                         String errorMessage,
                         Map<String, Object> map) {
        Objects.toString(type);

        // Errors go only to BigFoot and only when ERROR is reportable. Nothing is sent to Adjust.
        if (isReportableEvent(ReportableEvent.ERROR)) {
            Map<String, String> copy = null;
            if (map != null) {
                copy = Maps.newLinkedHashMapWithExpectedSize(map.size());
                for (Map.Entry<String, Object> entry : map.entrySet()) {
                    copy.put(entry.getKey(), entry.getValue().toString());
                }
            }
            ErrorInfo errorInfo = new ErrorInfo(errorCode, errorMessage);
            // The code and message are wrapped in ErrorInfo and then in Error, which serves as the
            // event's action.
            AdEvent adEvent = new AdEvent(toAdType(type), new Error(errorInfo), adUnitId, copy);
            adEvent.sdkVersion = "com.brivirel.ads.advertiser.base:3.66.0";
            if(maybeSeries instanceof Series) {
                Series series = (Series) maybeSeries;
                series.dispatch(adEvent);
            }
            BigFoot.send(adEvent);
        }
    }

    public final void logClick(AdType type, Object maybeSeries, String network, String adUnitId, Map<String, Object> map) {
        Objects.toString(type);
        // The same null-network default as impressions applies, so Adjust and the Click payload
        // both carry "applovin".
        if (network == null) network = "applovin";

        // Clicks use a different Adjust token than impressions.
        String key = adjustTokens.getAdClickAdjustToken();
        AdjustEvent clickEvent = new AdjustEvent(key);
        clickEvent.addCallbackParameter("adNetwork", network);
        clickEvent.addCallbackParameter("adType", type.getValue());
        clickEvent.addCallbackParameter("mediation", "applovin");
        Adjust.trackEvent(clickEvent);

        // As with impressions, the Adjust click event above is unconditional, and only the BigFoot
        // event depends on the CLICK flag.
        if (isReportableEvent(ReportableEvent.CLICK)) {
            Map<String, String> copy = null;
            if (map != null) {
                copy = Maps.newLinkedHashMapWithExpectedSize(map.size());
                for (Map.Entry<String, Object> entry : map.entrySet()) {
                    copy.put(entry.getKey(), entry.getValue().toString());
                }
            }
            Click click = new Click(network);
            AdEvent adEvent = new AdEvent(toAdType(type), click, adUnitId, copy);
            adEvent.sdkVersion = "com.brivirel.ads.advertiser.base:3.66.0";
            if(maybeSeries instanceof Series) {
                Series series = (Series) maybeSeries;
                series.dispatch(adEvent);
            }
            BigFoot.send(adEvent);
        }
    }

    public final void logClose(AdType adType, Object maybeSeries, String adNetwork, String adUnitId, Map<String, Object> map) {
        Objects.toString(adType);

        String network = adNetwork;
        if (network == null) network = "applovin";
        // Close events go only to BigFoot. The network default still applies to the Close payload.
        if (isReportableEvent(ReportableEvent.CLOSE)) {
            Map<String, String> copy = null;
            if (map != null) {
                copy = Maps.newLinkedHashMapWithExpectedSize(map.size());
                for (Map.Entry<String, Object> entry : map.entrySet()) {
                    copy.put(entry.getKey(), entry.getValue().toString());
                }
            }
            Close closeEvent = new Close(network);
            AdEvent adEvent = new AdEvent(toAdType(adType), closeEvent, adUnitId, copy);
            adEvent.sdkVersion = "com.brivirel.ads.advertiser.base:3.66.0";
            if(maybeSeries instanceof Series) {
                Series series = (Series) maybeSeries;
                series.dispatch(adEvent);
            }
            BigFoot.send(adEvent);
        }
    }

    public final void logRequest(AdType adType, Object maybeSeries, String adUnitId, Map<String, Object> map) {
        Objects.toString(adType);

        if (isReportableEvent(ReportableEvent.REQUEST)) {
            Map<String, String> copy = null;
            if (map != null) {
                copy = Maps.newLinkedHashMapWithExpectedSize(map.size());
                for (Map.Entry<String, Object> entry : map.entrySet()) {
                    copy.put(entry.getKey(), entry.getValue().toString());
                }
            }
            // A request carries no network, only the fixed request action.
            AdRequestAction requestAction = AdRequestAction.request;
            AdEvent adEvent = new AdEvent(toAdType(adType), requestAction, adUnitId, copy);
            adEvent.sdkVersion = "com.brivirel.ads.advertiser.base:3.66.0";
            if(maybeSeries instanceof Series) {
                Series series = (Series) maybeSeries;
                series.dispatch(adEvent);
            }
            BigFoot.send(adEvent);
        }
    }

    /** Whether the ad configuration's global part lists this event as reportable. */
    private static boolean isReportableEvent(ReportableEvent event) {
        // The config is read on every call, so a config update applies to the next event.
        // OptimizerHub.instance must already be assigned.
        return OptimizerHub.instance.getGlobalConfig().getReportableEvents().contains(event);
    }

    /** The event pipeline's ad type for an ads-layer ad type. */
    private static com.brivirel.bigfoot.model.events.ad.AdType toAdType(AdType type) {
        // REWARDED maps to REWARD_VIDEO, and any other ads-layer value maps to UNKNOWN.
        switch (type) {
            case BANNER: return com.brivirel.bigfoot.model.events.ad.AdType.BANNER;
            case NATIVE: return com.brivirel.bigfoot.model.events.ad.AdType.NATIVE;
            case INTERSTITIAL: return com.brivirel.bigfoot.model.events.ad.AdType.INTERSTITIAL;
            case REWARDED: return com.brivirel.bigfoot.model.events.ad.AdType.REWARD_VIDEO;
            case APP_OPEN: return com.brivirel.bigfoot.model.events.ad.AdType.APP_OPEN;
            default: return com.brivirel.bigfoot.model.events.ad.AdType.UNKNOWN;
        }
    }

}
