/*
 * Adapts the base listener contract to an InternalNativeAdListener by forwarding the four abstract
 * events to it. Every other event, including ready, falls through to the base class and only logs
 * a warning, because this class overrides neither those events nor onAdLoaded.
 */
package app.listener;

import com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData;
import com.ironsource.mediationsdk.ads.nativead.internal.InternalNativeAdListener;
import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;

public final class NativeAdListenerAdapter extends BaseAdListener {
    public final InternalNativeAdListener listener;

    public NativeAdListenerAdapter(InternalNativeAdListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onAdImpression(AdInfo adInfo) {
        listener.onNativeAdImpression(adInfo);
    }

    @Override
    public final void onAdClicked(Placement placement, AdInfo adInfo) {
        // The placement is dropped; the native listener receives only the ad info.
        listener.onNativeAdClicked(adInfo);
    }

    @Override
    public final void onNativeAdLoaded(AdapterNativeAdData adapterNativeAdData, AdapterNativeAdViewBinder adapterNativeAdViewBinder, AdInfo adInfo) {
        // The argument order changes here: the native listener takes the ad info first, then the
        // data and the view binder.
        listener.onNativeAdLoaded(adInfo, adapterNativeAdData, adapterNativeAdViewBinder);
    }

    @Override
    public final void onNativeAdLoadFailed(IronSourceError ironSourceError) {
        listener.onNativeAdLoadFailed(ironSourceError);
    }
}
