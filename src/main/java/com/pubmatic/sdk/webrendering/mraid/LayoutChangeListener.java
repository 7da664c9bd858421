/*
 * Forwards a view's layout change to one of two owners, chosen by the mode fixed at construction:
 * an MraidPresenter is told its layout changed, while an MraidWebViewClient has its controller
 * re-inject MRAID state through the client's bridge.
 */
package com.pubmatic.sdk.webrendering.mraid;

import android.view.View;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {

    public final int mode;

    public LayoutChangeListener(Object owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    public final Object owner;

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        final int mode = this.mode;
        final Object owner = this.owner;
        // Mode 0 serves an MraidPresenter; any other mode serves an MraidWebViewClient.
        switch (mode) {
            case 0:
                ((MraidPresenter) owner).onLayoutChanged();
                break;
            default:
                // A nonzero mode requires owner to be an MraidWebViewClient, or this cast throws
                // ClassCastException.
                MraidWebViewClient webViewClient = (MraidWebViewClient) owner;
                MraidController controller = webViewClient.controller;
                // The controller's interstitial flag is passed through as the second argument of
                // injectMraidState.
                boolean referentialEquality = controller.isInterstitial;
                controller.injectMraidState(webViewClient.bridge, referentialEquality);
                break;
        }
    }
}
