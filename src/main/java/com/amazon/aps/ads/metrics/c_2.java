/*
 * Wraps an optional interstitial listener with a replaceable ad id. On each video completion it
 * forwards the call to that listener when one is set, then records a metrics event for the current
 * id.
 */
package com.amazon.aps.ads.metrics;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amazon.aps.shared.metrics.model.l_2;
import com.amazon.device.ads.DTBAdInterstitialListener;
import com.amazon.device.ads.DTBAdListener;
import com.google.firebase.heartbeatinfo.e_2;

public final class c_2 extends a_2 implements DTBAdInterstitialListener {
    @Nullable
    public final DTBAdInterstitialListener for_;
    @NonNull
    public String if_;

    public c_2(@NonNull String adId, @Nullable DTBAdInterstitialListener listener) {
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

    @Override
    public final void onVideoCompleted(View view) {
        // The time is taken before the listener runs, so the listener's work does not shift the
        // recorded timestamp; the event is built and sent even when no listener is set.
        final long t = System.currentTimeMillis();
        if (for_ != null) for_.onVideoCompleted(view);
        com.amazon.aps.shared.metrics.b event = new com.amazon.aps.shared.metrics.b();
        event.if_(if_);
        event.do_.catch_ = new l_2(t);
        e_2.switch_(if_, event);
    }
}
