package com.applovin.mobileads;

import com.renlarix.sdk.RenlaRixImpl;
import com.renlarix.sdk.exception.Either;

import kotlin.jvm.functions.Function1;

/**
 * The kind chooses which static entry point receives the target and the argument. The target must
 * match that kind's type, or the cast throws ClassCastException.
 */
public final class SwitchingFunction1 implements Function1 {
    public final int kind;
    public final Object target;

    public SwitchingFunction1(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object arg) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                return OptimizedBannerView.invokeLoadAdInternal((OptimizedBannerView) target, arg);
            case 1:
                return OptimizedInterstitial.loadAdWithResponse((OptimizedInterstitial) target, arg);
            // Every kind other than 0 and 1 falls here, so the target must be a RenlaRixImpl and
            // the argument an Either.
            default:
                return RenlaRixImpl.do_((RenlaRixImpl) target, (Either) arg);
        }
    }
}
