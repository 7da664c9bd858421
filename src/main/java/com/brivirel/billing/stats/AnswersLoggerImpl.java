/*
 * Forwards a named event with string attributes to the instance returned by fcr.for__2(). Each
 * attribute pair is screened and processed by the event's fcu validator, then stored in the
 * event's attribute map unless the attribute limit has been reached. The finished event then takes
 * one of two routes: it goes to fcr.do__5 when the instance's do__2 flag is set, or it is wrapped
 * in a CUSTOM fed and submitted as an fdb task to the handler's byte_ executor.
 */
package com.brivirel.billing.stats;

import androidx.annotation.Keep;

import java.util.Locale;
import java.util.Map;

import unnamed.StatsLogger;
import unnamed.fcr;
import unnamed.fcs;
import unnamed.fcu;
import unnamed.fcv;
import unnamed.fdb;
import unnamed.fdk;
import unnamed.fea;
import unnamed.fed;
import unnamed.fee;
import unnamed.nyc;
import unnamed.nyp;
import unnamed.pwt;

@Keep
public class AnswersLoggerImpl implements StatsLogger {

    @Override
    public boolean isStub() {
        // Reports that this implementation is not a stub.
        return false;
    }

    @Override
    public void logEvent(String eventName, Map<String, String> attr) {
        fcr answersInstance = fcr.for__2();
        // Without an instance the event is dropped after a log line rather than throwing.
        if (answersInstance == null) {
            pwt.new__2("Fabric Answers is not initialized");
            return;
        }

        fdk answersEvent = new fdk(eventName);
        for (Map.Entry<String, String> item : attr.entrySet()) {
            String key = item.getKey();
            String value = item.getValue();
            fcs attributes = answersEvent.for__2;
            // An entry is kept only when both do__3 checks on key and value return false;
            // otherwise it is silently ignored.
            if (!attributes.do__2.do__3(key, "key") && !attributes.do__2.do__3(value, "value")) {
                // Key and value pass through do__2 before storage, so the map holds these
                // processed forms rather than the raw strings.
                String limitedKey = attributes.do__2.do__2(key);
                String limitedValue = attributes.do__2.do__2(value);
                fcu validator = attributes.do__2;
                Map<String, Object> attributeMap = attributes.if__2;
                int size = attributeMap.size();
                int maxAttributes = validator.do__2;
                // Starts at 1 and is cleared only when the entry fits. Example: with a limit of 2
                // and keys a and b already stored, key c is skipped, while a repeated key a still
                // reaches put and replaces its value.
                int skip = 1;
                // a new attribute is skipped once the attribute limit is reached
                if (size >= maxAttributes && !attributeMap.containsKey(limitedKey)) {
                    String message = String.format(Locale.US, "Limit of %d attributes reached, skipping attribute",
                            Integer.valueOf(validator.do__2));
                    IllegalArgumentException e = new IllegalArgumentException(message);
                    // When validator.if__2 is set, the limit breach throws out of logEvent and
                    // later entries are left unprocessed; otherwise the breach is only logged.
                    if (validator.if__2) {
                        throw e;
                    }
                    nyc.do__6().for__2();
                } else {
                    skip = 0;
                }
                if (skip == 0) {
                    attributes.if__2.put(limitedKey, limitedValue);
                }
            }
        }

        // When do__2 is set, only the name "logCustom" is handed to fcr.do__5 and the event itself
        // is never submitted.
        if (answersInstance.do__2) {
            fcr.do__5("logCustom");
        } else if (answersInstance.if__2 != null) {
            fea analyticsManager = answersInstance.if__2;
            nyp logger = nyc.do__6();
            String logMessage = "Logged custom event: " + answersEvent;
            logger.int__2();
            fcv eventsHandler = analyticsManager.if__2;
            fed eventBuilder = new fed(fee.CUSTOM);
            eventBuilder.int__2 = answersEvent.do__2;
            eventBuilder.new__2 = answersEvent.for__2.if__2;
            // The task carries the event's do__2 field and the attribute map object filled above;
            // a failed submit is logged and swallowed.
            fdb task = new fdb(eventsHandler, eventBuilder, false);
            try {
                eventsHandler.byte_.submit(task);
            } catch (Exception e) {
                nyc.do__6().for__2();
            }
        }
    }
}
