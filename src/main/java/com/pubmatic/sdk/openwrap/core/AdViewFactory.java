/*
 * Returns an AdRenderer for an ad. An adType of 0 selects the inline variant and any other value
 * the interstitial one. Within each branch, the ad's video flag picks one of two calls. The stored
 * adSize is passed only on the video path, and maxWidth only on the non-video path.
 */
package com.pubmatic.sdk.openwrap.core;

import android.content.Context;

import androidx.annotation.NonNull;

import com.pubmatic.sdk.common.base.AdDescriptor;
import com.pubmatic.sdk.common.ui.AdRenderer;

public final class AdViewFactory {
    @NonNull public final Context context;
    public final int adType;
    public final int adSize;

    /**
     * The constructor takes size before type, which is the reverse of the field order, so callers
     * must pass them in this order.
     */
    public AdViewFactory(@NonNull Context context, int adSize, int adType) {
        this.adType = adType;
        this.context = context;
        this.adSize = adSize;
    }

    @NonNull
    public final AdRenderer createView(@NonNull AdDescriptor adPool, int maxWidth) {
        int adType = this.adType;
        int adSize = this.adSize;
        Context context = this.context;

        switch (adType) {
            case 0:
                {
                    // adPool must be a ComponentRegistry or the cast throws ClassCastException.
                    // For non-video inline ads the display time is raised to at least 15, so 10
                    // becomes 15 and 30 stays 30.
                    ComponentRegistry ad = (ComponentRegistry) adPool;
                    return
                            ad.video ?
                                    com.bumptech.glide.d.u(context, adPool, "inline", adSize, false) :
                                    com.bumptech.glide.d.do_(context,
                                            Math.max(ad.displayTime, 15),
                                            maxWidth,
                                            "inline");
                }
            default: {
                // Non-video interstitials always pass 15, whatever the ad's display time.
                ComponentRegistry ad2 = (ComponentRegistry) adPool;
                return
                        ad2.video ?
                                com.bumptech.glide.d.u(context, adPool, "interstitial", adSize, false) :
                                com.bumptech.glide.d.do_(context, 15, maxWidth, "interstitial");
            }

        }
    }
}
