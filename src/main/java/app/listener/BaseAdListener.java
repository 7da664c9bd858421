/*
 * Supplies default handling for every ad lifecycle callback: each non-abstract event method only
 * logs a "method unsupported" warning through IronLog.INTERNAL, so a subclass overrides just the
 * events it routes and the rest stay harmless. Ready events are the exception: they are turned
 * into load events with isReload false, so a subclass that overrides onAdLoaded receives both.
 * Impression, click, native load and native load failure are abstract, so every concrete listener
 * must decide what to do with them.
 */
package app.listener;

import com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData;
import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronLog;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;

/**
 * Base for ad event listeners; events a subclass does not handle log an "unsupported" warning.
 */
public abstract class BaseAdListener {

    public void onAdOpened(AdInfo info) {
        IronLog.INTERNAL.warning("method unsupported");
    }

    public void onAdShowFailed(IronSourceError error, AdInfo adInfo) {
        IronLog.INTERNAL.warning("method unsupported");
    }

    public void onAdRewarded(Placement placement, AdInfo adInfo) {
        IronLog.INTERNAL.warning("method unsupported");
    }

    /**
     * Forwards to {@link #onAdLoaded(AdInfo, boolean)} as a non-reload.
     */
    public void onAdReady(AdInfo adInfo) {
        onAdLoaded(adInfo, false);
    }

    public void onAdEnded() {
        IronLog.INTERNAL.warning("method unsupported");
    }

    public void onAdStarted(AdInfo adInfo) {
        IronLog.INTERNAL.warning("method unsupported");
    }

    public void onAdShowSucceeded(AdInfo adInfo) {
        IronLog.INTERNAL.warning("method unsupported");
    }

    public void onAdVisibilityChanged(boolean isViewVisible, AdInfo adInfo) {
        IronLog.INTERNAL.warning("method unsupported");
    }

    public abstract void onAdImpression(AdInfo adInfo);

    /**
     * Also reached from onAdReady with isReload false, so a subclass that leaves this alone makes
     * ready events log the warning too.
     */
    public void onAdLoaded(AdInfo adInfo, boolean isReload) {
        IronLog.INTERNAL.warning("method unsupported");
    }

    public void onAdClosed(AdInfo adInfo) {
        IronLog.INTERNAL.warning("method unsupported");
    }

    public void onAdStateReset() {
        IronLog.INTERNAL.warning("method unsupported");
    }

    public abstract void onAdClicked(Placement placement, AdInfo adInfo);

    public void onAdExpired(AdInfo adInfo) {
        IronLog.INTERNAL.warning("method unsupported");
    }

    public abstract void onNativeAdLoaded(AdapterNativeAdData adapterNativeAdData, AdapterNativeAdViewBinder adapterNativeAdViewBinder, AdInfo adInfo);

    public abstract void onNativeAdLoadFailed(IronSourceError ironSourceError);

}
