// Stand-in for the AppLovin MAX SDK's MaxNativeAdView (not served): inflates the app's native layout and fills it with placeholder text.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class MaxNativeAdView extends FrameLayout {
    private final MaxNativeAdViewBinder binder;

    public MaxNativeAdView(MaxNativeAdViewBinder binder, Context context) {
        super(context);
        this.binder = binder;
        addView(LayoutInflater.from(context).inflate(binder.layoutResourceId, this, false));
    }

    /** Fills the bound text views with a placeholder ad's text. */
    void fillPlaceholder() {
        setText(binder.titleTextViewId, "Ad");
        setText(binder.bodyTextViewId, "Placeholder ad");
        setText(binder.advertiserTextViewId, "AppLovin");
        setText(binder.callToActionButtonId, "Open");
    }

    private void setText(int id, String text) {
        View v = id == 0 ? null : findViewById(id);
        if (v instanceof TextView) {
            ((TextView) v).setText(text);
        }
    }
}
