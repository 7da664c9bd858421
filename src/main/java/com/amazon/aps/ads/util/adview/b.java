/*
 * Calls verifyIsVisible on the held ad view whenever focus moves anywhere in the view tree,
 * ignoring which views lost or gained focus.
 */
package com.amazon.aps.ads.util.adview;

import android.view.View;
import android.view.ViewTreeObserver;

public final class b implements ViewTreeObserver.OnGlobalFocusChangeListener {
    public final ApsAdViewBase do_;

    public b(ApsAdViewBase adView) {
        this.do_ = adView;
    }

    @Override
    public final void onGlobalFocusChanged(View oldFocus, View newFocus) {
        do_.verifyIsVisible();
    }
}
