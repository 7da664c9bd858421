/*
 * Hands every string value this callback receives to a static MRAIDView method.
 */
package net.pubnative.lite.sdk.mraid;

import android.webkit.ValueCallback;

public final class a_2 implements ValueCallback<String> {
    @Override
    public final void onReceiveValue(String str) {
        MRAIDView.else_(str);
    }
}
