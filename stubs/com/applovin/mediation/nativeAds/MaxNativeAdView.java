// Stand-in for the AppLovin MAX SDK's MaxNativeAdView (not served): inflates the app's native layout and fills it with placeholder text.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

public class MaxNativeAdView extends FrameLayout {
    private final MaxNativeAdViewBinder binder;
    private final View mainView;

    public MaxNativeAdView(MaxNativeAdViewBinder binder, Context context) {
        super(context);
        this.binder = binder;
        if (binder.mainView != null) {
            mainView = binder.mainView;
        } else if (binder.layoutResourceId != 0) {
            mainView = LayoutInflater.from(context).inflate(binder.layoutResourceId, this, false);
        } else {
            mainView = new View(context);
        }
        addView(mainView);
    }

    public View getMainView() {
        return mainView;
    }

    public TextView getTitleTextView() {
        return find(binder.titleTextViewId);
    }

    public TextView getBodyTextView() {
        return find(binder.bodyTextViewId);
    }

    public TextView getAdvertiserTextView() {
        return find(binder.advertiserTextViewId);
    }

    public Button getCallToActionButton() {
        View v = findViewById(binder.callToActionButtonId);
        return v instanceof Button ? (Button) v : null;
    }

    /** Fills the bound text views with a placeholder ad's text. */
    void fillPlaceholder() {
        TextView title = getTitleTextView();
        if (title != null) {
            title.setText("Ad");
        }
        TextView body = getBodyTextView();
        if (body != null) {
            body.setText("Placeholder ad");
        }
        TextView advertiser = getAdvertiserTextView();
        if (advertiser != null) {
            advertiser.setText("AppLovin");
        }
        Button cta = getCallToActionButton();
        if (cta != null) {
            cta.setText("Open");
        }
    }

    private TextView find(int id) {
        if (id == 0) {
            return null;
        }
        View v = findViewById(id);
        return v instanceof TextView ? (TextView) v : null;
    }
}
