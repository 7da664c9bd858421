/*
 * Turns a button click into a browser action chosen by an integer code: 0 finishes the activity, 1
 * goes back, 2 goes forward and 3 reloads the page. The last two need the activity's WebView and
 * do nothing while it is null.
 */
package com.pubmatic.sdk.common.browser;

import android.view.View;
import android.webkit.WebView;

public final class NavigationClickListener implements View.OnClickListener {
    public final POBInternalBrowserActivity activity;
    /**
     * Codes outside 0 to 3 make clicks no-ops.
     */
    public final int action;

    public NavigationClickListener(POBInternalBrowserActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        POBInternalBrowserActivity browserActivity = this.activity;
        switch (this.action) {
            case 0:
                browserActivity.finish();
                return;
            case 1:
                    browserActivity.navigateBack();
                    return;
            case 2:
                {
                    WebView webView = browserActivity.webView;
                    // The WebView can be null, for example before it is created, so the click is
                    // dropped rather than throwing.
                    if (webView == null) return;
                    webView.goForward();
                    return;
                }
            case 3:
                {
                    WebView webView = browserActivity.webView;
                    if (webView == null) return;
                    webView.reload();
                    return;
                }
            default:
                // Other actions have no effect
                return;
        }
    }
}
