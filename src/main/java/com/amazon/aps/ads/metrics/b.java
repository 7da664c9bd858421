/*
 * Wraps a banner listener together with an ad id. The id can be read through do_ and replaced
 * through for_. if_ returns the wrapped listener, which is also handed to the a_2 base
 * constructor.
 */
package com.amazon.aps.ads.metrics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amazon.device.ads.DTBAdBannerListener;
import com.amazon.device.ads.DTBAdListener;

public final class b extends a_2 implements DTBAdBannerListener {
    @NonNull
    public String if_;
    @NonNull
    public final DTBAdBannerListener for_;

    public b(@NonNull String adId, @NonNull DTBAdBannerListener listener) {
        super(listener);
        this.if_ = adId;
        this.for_ = listener;
    }

    @Nullable
    @Override
    public final String do_() {
        return if_;
    }

    @Override
    public final void for_(@NonNull String adId) {
        this.if_ = adId;
    }

    @Nullable
    @Override
    public final DTBAdListener if_() {
        return for_;
    }
}
