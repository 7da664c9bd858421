/*
 * Routes each ad event to one of three controllers chosen by the integer passed to the
 * constructor: 0 goes to q_2.a(), 2 to b0.a() and 3 to y0.a(), each receiving the method named in
 * the matching switch case. Type 1 swallows most events silently, and any event a type has no case
 * for falls back to the base class warning. Click and load events use y0.a() as their default
 * branch, so any type outside 0, 1 and 2, not just 3, reaches it for those two events. Ready
 * events always become load events with isReload false.
 */
package app.listener;

import com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData;
import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.b0;
import com.ironsource.mediationsdk.logger.IronLog;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.q_2;
import com.ironsource.mediationsdk.y0;

/**
 * The listener is routing the events to correspondent routing controllers
 */
public final class RoutingAdListener extends BaseAdListener {

    // Selects which controller receives the events; type 1 ignores every event.
    public final int adapterType;

    public RoutingAdListener(int type) {
        adapterType = type;
    }

    @Override
    public final void onAdOpened(AdInfo adInfo) {
        // Only type 0 has a case here, so type 1 reaches the default and logs the warning; the
        // same holds for started and closed events.
        switch (adapterType) {
            case 0:
                q_2.a().c(adInfo);
                break;
            default:
                super.onAdOpened(adInfo);
        }
    }

    @Override
    public final void onAdShowFailed(IronSourceError error, AdInfo adInfo) {
        switch (adapterType) {
            case 1:
                break;
            case 2:
                b0.a().a(error, adInfo);
                break;
            case 3:
                y0.a().a(error, adInfo);
                break;
            default:
                super.onAdShowFailed(error, adInfo);
        }
    }

    @Override
    public final void onAdRewarded(Placement placement, AdInfo adInfo) {
        switch (adapterType) {
            case 1:
                break;
            case 3:
                y0.a().b(placement, adInfo);
                break;
            default:
                super.onAdRewarded(placement, adInfo);
        }
    }

    @Override
    public final void onAdReady(AdInfo adInfo) {
        // Both branches call onAdLoaded(adInfo, false), so a ready event is routed exactly like a
        // non-reload load for every type, including the silent type 1.
        switch (adapterType) {
            case 1:
                onAdLoaded(adInfo, false);
                break;
            default:
                onAdLoaded(adInfo, false);
        }
    }

    @Override
    public final void onAdImpression(AdInfo adInfo) {
        switch (adapterType) {
            case 1:
                break;
            case 2:
                b0.a().d(adInfo);
                break;
            case 3:
                y0.a().c(adInfo);
                break;
            default:
                // This logs directly rather than calling super, since the base onAdImpression is
                // abstract and cannot be invoked.
                IronLog.INTERNAL.warning("method unsupported");
        }
    }

    @Override
    public final void onAdEnded() {
        switch (adapterType) {
            case 1:
                break;
            case 3:
                y0.a().b();
                break;
            default:
                super.onAdEnded();
        }
    }

    @Override
    public final void onAdClicked(Placement placement, AdInfo adInfo) {
        switch (adapterType) {
            case 0:
                q_2.a().b(adInfo);
                break;
            case 1:
                break;
            case 2:
                b0.a().b(adInfo);
                break;
            default:
                // The default branch covers type 3 and any unlisted type such as 5, and all of
                // them forward the click with its placement to y0.a().
                y0.a().a(placement, adInfo);
        }
    }

    @Override
    public final void onAdStarted(AdInfo adInfo) {
        switch (adapterType) {
            case 0:
                q_2.a().d(adInfo);
                break;
            default:
                super.onAdStarted(adInfo);
        }
    }

    @Override
    public final void onAdShowSucceeded(AdInfo adInfo) {
        switch (adapterType) {
            case 1:
                break;
            case 2:
                b0.a().c(adInfo);
                break;
            case 3:
                y0.a().b(adInfo);
                break;
            default:
                super.onAdShowSucceeded(adInfo);
        }
    }

    @Override
    public final void onAdVisibilityChanged(boolean isViewVisible, AdInfo adInfo) {
        switch (adapterType) {
            case 1:
                break;
            case 3:
                // The visibility flag is passed through unchanged; only type 3 has a route for it.
                y0.a().a(isViewVisible, adInfo);
                break;
            default:
                super.onAdVisibilityChanged(isViewVisible, adInfo);
        }
    }

    @Override
    public final void onAdLoaded(AdInfo adInfo, boolean isReload) {
        switch (adapterType) {
            case 0:
                // Only the type 0 route passes isReload on; b0.a().e and y0.a().d receive just the
                // ad info, so a reload and a first load look the same to them.
                q_2.a().a(adInfo, isReload);
                break;
            case 1:
                break;
            case 2:
                b0.a().e(adInfo);
                break;
            default:
                y0.a().d(adInfo);
        }
    }

    @Override
    public final void onAdClosed(AdInfo adInfo) {
        switch (adapterType) {
            case 0:
                q_2.a().e(adInfo);
                break;
            default:
                super.onAdClosed(adInfo);
        }
    }

    @Override
    public final void onAdStateReset() {
        switch (adapterType) {
            case 1:
                break;
            case 3:
                y0.a().c();
                break;
            default:
                super.onAdStateReset();
        }
    }

    @Override
    public final void onAdExpired(AdInfo adInfo) {
        switch (adapterType) {
            case 1:
                break;
            case 2:
                b0.a().f(adInfo);
                break;
            default:
                super.onAdExpired(adInfo);
        }
    }

    @Override
    public final void onNativeAdLoaded(AdapterNativeAdData adapterNativeAdData, AdapterNativeAdViewBinder adapterNativeAdViewBinder, AdInfo adInfo) {
        switch (adapterType) {
            case 1:
                break;
            default:
                // This logs directly because the base method is abstract; only type 1 stays quiet
                // for native loads and native load failures.
                IronLog.INTERNAL.warning("method unsupported");
        }
    }

    @Override
    public final void onNativeAdLoadFailed(IronSourceError ironSourceError) {
        switch (adapterType) {
            case 1:
                break;
            default:
                IronLog.INTERNAL.warning("method unsupported");
        }
    }
}
