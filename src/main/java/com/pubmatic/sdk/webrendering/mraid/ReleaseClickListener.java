/*
 * A click handler that tears down an MraidContainerView with release(). Then, if the container has
 * a bridge, it asks that bridge's controller to close back to the default state.
 */
package com.pubmatic.sdk.webrendering.mraid;

import android.view.View;
import android.webkit.WebView;

import com.pubmatic.sdk.webrendering.ui.AdContainerLayout;

public final class ReleaseClickListener implements View.OnClickListener {

    public final MraidContainerView container;
    public WebView webView;

    public ReleaseClickListener(MraidContainerView mraidContainerView, AdContainerLayout webViewWrapper) {
        container = mraidContainerView;
    }

    @Override
    public final void onClick(View view) {
        container.release();
        // release() has already run even when no bridge is set; only closeToDefault depends on the
        // bridge.
        if (container.bridge != null) {
            container.bridge.controller.closeToDefault();
        }
    }
}
