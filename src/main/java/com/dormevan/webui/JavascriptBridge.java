/*
 * Exposes methods that page scripts can call through a WebView JavaScript interface. Each method
 * forwards one message to WebUIView.dispatchMessage as an event name and an optional string
 * payload. Readiness goes under "__ready" and errors under "__error". Any other event uses the
 * name the page supplies.
 */
package com.dormevan.webui;

import android.webkit.JavascriptInterface;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

public final class JavascriptBridge {
    public final WebUIView webUIView;

    public JavascriptBridge(WebUIView webUIView) {
        this.webUIView = webUIView;
    }

    @JavascriptInterface
    public final void readyForMessages() throws JSONException {
        // The ready signal has no payload, so null is passed.
        this.webUIView.dispatchMessage("__ready", null);
    }

    @JavascriptInterface
    public final void sendError(@NotNull String description) throws JSONException {
        // Wraps the plain text as {"description": ...}, so this method sends a JSON payload, while
        // sendErrorObject sends whatever string it receives.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("description", description);
        String errorJson = jsonObject.toString();
        this.webUIView.dispatchMessage("__error", errorJson);
    }

    @JavascriptInterface
    public final void sendErrorObject(@NotNull String error) throws JSONException {
        this.webUIView.dispatchMessage("__error", error);
    }

    @JavascriptInterface
    public final void sendEvent(@NotNull String eventName, @NotNull String data) throws JSONException {
        this.webUIView.dispatchMessage(eventName, data);
    }

    @JavascriptInterface
    public final void sendEvent(@NotNull String eventName) throws JSONException {
        // Same as the two-argument overload, but with a null payload.
        this.webUIView.dispatchMessage(eventName, null);
    }
}
