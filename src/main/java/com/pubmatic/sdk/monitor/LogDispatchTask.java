/*
 * Delivers one JSON log payload to the monitor web view, or queues it while the view is not yet
 * loaded. The first delivery after loading also flushes the queue.
 */
package com.pubmatic.sdk.monitor;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;

/**
 * Runnable that dispatches log data to the monitor web view.
 */
public final class LogDispatchTask implements Runnable {

    public final JSONObject logData;
    public final MonitorLogger owner;

    public LogDispatchTask(final MonitorLogger logger, final JSONObject data) {
        owner = logger;
        logData = data;
    }

    @Override
    public final void run() {
        final MonitorWebView webView = owner.monitor.webView;
        final String message = logData.toString();
        final boolean dispatched;
        // Delivery is posted to the web view's UI thread rather than run on the calling thread.
        if (webView.loaded) {
            webView.post(new android.support.v4.media.h_2(webView, message, 19));
            dispatched = true;
        } else {
            dispatched = false;
        }
        final ArrayList<String> pendingMessages = webView.pendingMessages;
        if (!dispatched) {
            // Keep the message until the web view is loaded.
            pendingMessages.add(message);
        } else {
            // The backlog is posted after the current message. For example, two messages queued
            // before loading are posted after a third that arrives once loaded, and the list is
            // then emptied.
            final Iterator<String> iterator = pendingMessages.iterator();
            while (iterator.hasNext()) {
                final String pending = iterator.next();
                if (webView.loaded) {
                    webView.post(new android.support.v4.media.h_2(webView, pending, 19));
                }
                iterator.remove();
            }
        }
    }
}
