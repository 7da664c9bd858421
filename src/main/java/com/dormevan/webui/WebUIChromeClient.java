/*
 * Watches the page console and turns each error-level message into a WebUIError for the view. The
 * error carries the current URL, the JAVASCRIPT_EXCEPTION code and a details map. Messages of
 * every level still go to the default WebChromeClient handling afterward.
 */
package com.dormevan.webui;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

import com.dormevan.core.serialization.IntParam;
import com.dormevan.core.serialization.SerializableEntry;
import com.dormevan.core.serialization.StringEntry;
import com.dormevan.core.serialization.ValueMap;
import com.dormevan.core.serialization.ValueMapsKt;
import com.dormevan.webui.entities.WebUIError;

public final class WebUIChromeClient extends WebChromeClient {
    public final WebUIView webUIView;

    public WebUIChromeClient(WebUIView webUIView) {
        this.webUIView = webUIView;
    }

    @Override
    public final boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        // Null messages and any level other than ERROR skip reporting and go straight to the super
        // call.
        if (consoleMessage != null && consoleMessage.messageLevel() == ConsoleMessage.MessageLevel.ERROR) {
            WebUIView webUIView = this.webUIView;
            String currentUrl = webUIView.getCurrentUrl();
            // Details carry the message text, its line number and the source ID of the script that
            // logged it.
            SerializableEntry[] entries = new SerializableEntry[3];
            entries[0] = new StringEntry("message", consoleMessage.message());
            entries[1] = new IntParam(consoleMessage.lineNumber(), "lineNumber");
            entries[2] = new StringEntry("sourceId", consoleMessage.sourceId());
            ValueMap details = ValueMapsKt.valueMapOf(entries);
            webUIView.handleError(new WebUIError(currentUrl, WebUIError.Code.JAVASCRIPT_EXCEPTION, details));
        }
        // Runs for every message, reported or not, so the default console handling is kept.
        return super.onConsoleMessage(consoleMessage);
    }
}
