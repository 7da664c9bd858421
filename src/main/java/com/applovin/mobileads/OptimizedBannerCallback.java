/*
 * Passes values from an RxJava Consumer to OptimizedBannerView's static handlers, with kind
 * choosing the handler: 0 casts the value to Boolean for onOptimizerReady, and any other kind
 * casts it to Integer for onConfigState.
 */
package com.applovin.mobileads;

import io.reactivex.functions.Consumer;

public final class OptimizedBannerCallback implements Consumer {

    public final int kind;
    public final OptimizedBannerView banner;

    public OptimizedBannerCallback(OptimizedBannerView banner, int kind) {
        this.kind = kind;
        this.banner = banner;
    }

    @Override
    public final void accept(Object value) {
        switch (kind) {
            case 0:
                OptimizedBannerView.onOptimizerReady(this.banner, (Boolean) value);
                return;
            default:
                OptimizedBannerView.onConfigState(this.banner, (Integer) value);
                return;
        }
    }
}
