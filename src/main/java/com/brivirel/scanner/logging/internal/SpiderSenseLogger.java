package com.brivirel.scanner.logging.internal;

import com.brivirel.scanner.documents.utils.DocumentUtils;
import com.brivirel.scanner.logging.Event;
import com.brivirel.scanner.logging.LogEventHandler;
import com.brivirel.scanner.logging.WebUIPaywallError;
import com.brivirel.scanner.logging.WebUIUnrecognisedEvent;
import com.dormevan.core.serialization.ValueMap;
import com.dormevan.spidersense.SpiderSense;
import com.dormevan.spidersense.logger.extensions.ExtrasLogger;

import java.util.Collections;
import java.util.List;

import kotlin.collections.s;

/**
 * Sends web UI paywall errors and unrecognised web UI events to SpiderSense as debug events. Other
 * event types are ignored.
 */
public final class SpiderSenseLogger implements LogEventHandler {
    public static final List tags = Collections.singletonList("setup");
    public final ExtrasLogger logger;

    public SpiderSenseLogger(SpiderSense spiderSense) {
        this.logger = com.pubmatic.sdk.video.vastmodels.b.d(spiderSense, "productive");
    }

    @Override
    public final void handle(Event object) {
        if (object instanceof WebUIPaywallError) {
            // The two branches differ only in the last category and in the delegate that fills the
            // params.
            String[] stringArray = new String[]{"paywall", "web_ui", "error_occurred"};
            SpiderSenseLoggerDelegate$logEvent$4 fillParams = new SpiderSenseLoggerDelegate$logEvent$4(object);
            ExtrasLogger extrasLogger = this.logger;
            List categories = s.K(stringArray);
            // Params start empty and take only what the delegate writes into them.
            ValueMap params = new ValueMap();
            fillParams.invoke(params);
            DocumentUtils.logDebugEvent(extrasLogger, categories, null, null, params, 14);
        } else if (object instanceof WebUIUnrecognisedEvent) {
            String[] stringArray = new String[]{"paywall", "web_ui", "unrecognised_event"};
            SpiderSenseLoggerDelegate$logEvent$5 fillParams = new SpiderSenseLoggerDelegate$logEvent$5(object);
            ExtrasLogger extrasLogger = this.logger;
            List categories = s.K(stringArray);
            ValueMap params = new ValueMap();
            fillParams.invoke(params);
            DocumentUtils.logDebugEvent(extrasLogger, categories, null, null, params, 14);
        }
    }
}
