/*
 * Sends two paywall web UI event types to a SpiderSense logger, each with a fixed tag list and
 * JSON info that a per-type delegate fills in. Every other event is ignored. The logger is derived
 * once in the constructor from the given Logger2 and the label "productive", then reused on every
 * call.
 */
package com.brivirel.scanner.logging.internal;

import com.brivirel.scanner.logging.Event;
import com.brivirel.scanner.logging.EventListener;
import com.brivirel.scanner.logging.WebUIPaywallError;
import com.brivirel.scanner.logging.WebUIUnrecognisedEvent;
import com.dormevan.core.serialization.JsonObjectBuilder;
import com.dormevan.oracle.impl.ErrorLogger;
import com.dormevan.spidersense.Logger2;
import com.dormevan.spidersense.logger.extensions.SpiderSenseLogger;

import java.util.Collections;
import java.util.List;

import kotlin.collections.s;

public final class SpiderSenseEventListener implements EventListener {
    /**
     * A single "setup" tag in an immutable list, because Collections.singletonList rejects
     * changes.
     */
    public static final List SETUP_TAGS = Collections.singletonList("setup");
    public final SpiderSenseLogger logger;

    public SpiderSenseEventListener(Logger2 spiderSense) {
        logger = com.google.mlkit.vision.common.internal.c.f(spiderSense, "productive");
    }

    @Override // com.brivirel.scanner.logging.EventListener
    public final void onEvent(Event event) {
        if (event instanceof WebUIPaywallError) {
            String[] tags = {"paywall", "web_ui", "error_occurred"};
            SpiderSenseLoggerDelegate$logEvent$4 fillInfo = new SpiderSenseLoggerDelegate$logEvent$4(event);
            SpiderSenseLogger logger = this.logger;
            // Both branches follow one shape: the tags paywall, web_ui and one event tag, an info
            // builder filled by the delegate, then logWithTags with null for the two middle
            // arguments and 14 as the last.
            List tagList = s.a0(tags);
            JsonObjectBuilder info = new JsonObjectBuilder();
            fillInfo.invoke(info);
            ErrorLogger.logWithTags(logger, tagList, null, null, info, 14);
        } else if (event instanceof WebUIUnrecognisedEvent) {
            String[] tags = {"paywall", "web_ui", "unrecognised_event"};
            SpiderSenseLoggerDelegate$logEvent$5 fillInfo = new SpiderSenseLoggerDelegate$logEvent$5(event);
            SpiderSenseLogger logger = this.logger;
            List tagList = s.a0(tags);
            JsonObjectBuilder info = new JsonObjectBuilder();
            fillInfo.invoke(info);
            ErrorLogger.logWithTags(logger, tagList, null, null, info, 14);
        }
    }
}
