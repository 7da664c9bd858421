/*
 * Receives calls from web content through a JavaScript interface and hands any JSON request whose
 * name starts with "share" to ThreadUtils, together with its params object.
 */
package com.pubmatic.sdk.monitor;

import android.content.Context;
import android.webkit.JavascriptInterface;

import androidx.annotation.Nullable;

import com.pubmatic.sdk.common.utility.ThreadUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class JavascriptBridge {

    public Context context;

    /**
     * Exposed api to web content to perform native operations.
     *
     * @param eventDataJson Native operation instruction from web content
     */
    @JavascriptInterface
    public void nativeCall(@Nullable String eventDataJson) {
        try {
            final JSONObject holder = new JSONObject(eventDataJson);
            // A missing name reads as empty and is ignored. Malformed JSON, or a params value that
            // is absent or not an object, raises JSONException, which ends the call with nothing
            // run.
            if (holder.optString("name", "").startsWith("share")) {
                final JSONObject params = holder.getJSONObject("params");
                if (params != null) {
                    ThreadUtils.execute(new android.support.v4.media.h_2(this, params, 20));
                }
            }
        } catch (final JSONException exception) {
            exception.getLocalizedMessage();
        }
    }
}
