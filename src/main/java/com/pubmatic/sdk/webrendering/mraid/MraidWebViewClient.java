/*
 * Web client for an MRAID web view that wires the page into the MRAID controller once loading
 * finishes. When the page finishes, it injects MRAID state through this client's bridge, clears
 * the controller's interstitial flag, watches the container for layout changes, marks the default
 * bridge EXPANDED and makes this bridge the controller's current one. Resource loads and request
 * interception are forwarded to CreativeInfoManager together with the response the base class
 * produced.
 */
package com.pubmatic.sdk.webrendering.mraid;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.pubmatic.sdk.webrendering.ui.AdContainerLayout;
import com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager;

public final class MraidWebViewClient extends BaseWebViewClient {

    @NonNull
    public final MraidController controller;
    @NonNull
    public final MraidBridge bridge;
    @NonNull
    public final AdContainerLayout contentView;

    public MraidWebViewClient(@NonNull MraidController controller,
                       @NonNull MraidBridge bridge,
                       @NonNull AdContainerLayout contentView) {
        this.controller = controller;
        this.bridge = bridge;
        this.contentView = contentView;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // The interstitial flag is read for the injection and then reset, so this read uses its
        // value and later reads see false until something sets it again.
        controller.injectMraidState(bridge, controller.isInterstitial);
        controller.isInterstitial = false;

        // Listen for layout changes of the container
        contentView.addOnLayoutChangeListener(new LayoutChangeListener(this, 1));

        // Mark the default bridge as expanded and switch to this bridge
        controller.defaultBridge.state = MraidState.EXPANDED;
        controller.bridge = bridge;
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
        CreativeInfoManager.onResourceLoaded("com.pubmatic.adsdk",view,url);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
        // The base class response is handed on, and whatever CreativeInfoManager returns is what
        // the WebView uses; a null return lets the WebView load the request itself.
        WebResourceResponse response = super.shouldInterceptRequest(webView, webResourceRequest);
        return CreativeInfoManager.onWebViewResponseWithHeaders("com.pubmatic.adsdk",webView,webResourceRequest,response);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
        // String-URL overload with the same pass-through, but without request headers.
        WebResourceResponse response = super.shouldInterceptRequest(webView, url);
        return CreativeInfoManager.onWebViewResponse("com.pubmatic.adsdk",webView,url,response);
    }

}
