// Stand-in for the Amazon APS SDK's DTBAdRequest (not served): there is no bidder here, so every bid ends in no fill.
package com.amazon.device.ads;

import android.os.Handler;
import android.os.Looper;

public class DTBAdRequest {
    /** With no bidder, the sizes need no record. */
    public void setSizes(DTBAdSize... sizes) {
    }

    public void loadAd(final DTBAdCallback callback) {
        new Handler(Looper.getMainLooper()).post(() ->
                callback.onFailure(new AdError(AdError.ErrorCode.NO_FILL, "No bid from the stand-in")));
    }
}
