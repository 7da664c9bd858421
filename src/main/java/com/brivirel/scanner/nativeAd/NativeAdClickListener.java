/*
 * Handles clicks on a native ad screen, with the action chosen at construction. Action 0 closes
 * the activity, and any other value starts the premium flow tagged with the NativeAd source.
 */
package com.brivirel.scanner.nativeAd;

import android.view.View;

import com.brivirel.scanner.analytics.event.PremiumSource;
import com.brivirel.scanner.getpremium.GetPremiumStartHelper;

public final class NativeAdClickListener implements View.OnClickListener {

    public final int action;
    public final NativeAdActivity activity;

    public NativeAdClickListener(NativeAdActivity nativeAdActivity, int action) {
        this.action = action;
        this.activity = nativeAdActivity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        NativeAdActivity nativeAdActivity = this.activity;
        switch (action) {
            case 0: {
                nativeAdActivity.finish();
                return;
            }
            default: {
                // A new helper is built for each click and bound to the activity's lifecycle.
                new GetPremiumStartHelper(nativeAdActivity.getLifecycle()).startOnce(PremiumSource.NativeAd);
                return;
            }
        }
    }
}
