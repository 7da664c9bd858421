package com.applovin.mobileads;

import com.renlarix.sdk.RenlaRixImpl;
import com.renlarix.sdk.exception.Either;

import kotlin.jvm.functions.Function1;

/**
 * kind decides how banner is cast. 0 is OptimizedBannerView, 1 is OptimizedInterstitial, and
 * anything else is RenlaRixImpl with an Either argument. A mismatch throws ClassCastException.
 */
public final class DispatchFunction implements Function1 {

    public final int kind;
    public final Object banner;

    public DispatchFunction(Object banner, int kind) {
        this.kind = kind;
        this.banner = banner;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                return OptimizedBannerView.loadAdWithResponse((OptimizedBannerView) this.banner, obj);
            case 1:
                return OptimizedInterstitial.loadAdWithResponse((OptimizedInterstitial) this.banner, obj);
            default:
                return RenlaRixImpl.do_((RenlaRixImpl) this.banner, (Either) obj);
        }
    }
}
