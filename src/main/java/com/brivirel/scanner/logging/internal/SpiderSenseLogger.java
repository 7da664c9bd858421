/*
 * Reports two web UI paywall event types to SpiderSense as INFO debug events through a logger
 * tagged "productive", and ignores any other event. Each branch picks a three-part category path
 * and lets an event-specific delegate write the event's data into a new ValueMap. It then passes
 * the categories and params to DocumentUtils.logDebugEvent.
 */
package com.brivirel.scanner.logging.internal;

import com.brivirel.scanner.documents.utils.DocumentUtils;
import com.brivirel.scanner.logging.Event;
import com.brivirel.scanner.logging.LogEventHandler;
import com.brivirel.scanner.logging.WebUIPaywallError;
import com.brivirel.scanner.logging.WebUIUnrecognisedEvent;
import com.dormevan.core.serialization.ValueMap;
import com.dormevan.spidersense.SpiderSense;
import com.dormevan.spidersense.logger.DebugEvent;
import com.dormevan.spidersense.logger.extensions.ExtrasKt;
import com.dormevan.spidersense.logger.extensions.ExtrasLogger;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class SpiderSenseLogger implements LogEventHandler {
    public static final List tags = Collections.singletonList("setup");
    public final ExtrasLogger logger;

    public SpiderSenseLogger(SpiderSense spiderSense) {
        // The tag is applied once here, so every event logged by this instance carries it.
        this.logger = ExtrasKt.tagged(spiderSense, "productive");
    }

    @Override
    public final void handle(Event object) {
        if (object instanceof WebUIPaywallError) {
            String[] stringArray = new String[]{"paywall", "web_ui", "error_occurred"};
            SpiderSenseLoggerDelegateLogEvent4 fillParams = new SpiderSenseLoggerDelegateLogEvent4(object);
            ExtrasLogger extrasLogger = this.logger;
            List categories = Arrays.asList(stringArray);
            ValueMap params = new ValueMap();
            // The params map has to be filled before the call because it is passed on as the
            // event's payload, and null is passed for the argument before it.
            fillParams.invoke(params);
            DocumentUtils.logDebugEvent(extrasLogger, categories, DebugEvent.Severity.INFO, null, params);
        } else if (object instanceof WebUIUnrecognisedEvent) {
            // Unrecognised events use the same severity and flow as errors. They differ only in
            // the last category and in the delegate that fills the params.
            String[] stringArray = new String[]{"paywall", "web_ui", "unrecognised_event"};
            SpiderSenseLoggerDelegateLogEvent5 fillParams = new SpiderSenseLoggerDelegateLogEvent5(object);
            ExtrasLogger extrasLogger = this.logger;
            List categories = Arrays.asList(stringArray);
            ValueMap params = new ValueMap();
            fillParams.invoke(params);
            DocumentUtils.logDebugEvent(extrasLogger, categories, DebugEvent.Severity.INFO, null, params);
        }
    }
}
