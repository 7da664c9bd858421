/*
 * Abstract WebViewClient base that adds one public boolean flag, do_.
 */
package com.amazon.aps.ads.util.adview;

import android.webkit.WebViewClient;

public abstract class j_2 extends WebViewClient {
    public boolean do_;
}
