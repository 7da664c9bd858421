/*
 * Sends two event types to the Pico logger. A StandardPicoEvent passes on the Pico event it wraps.
 * A VerificationResultChanged becomes the named event "mosaic_verification_result_changed" with
 * JSON properties. Any other event is ignored.
 */
package com.brivirel.scanner.logging.internal;

import com.brivirel.scanner.logging.Event;
import com.brivirel.scanner.logging.EventListener;
import com.brivirel.scanner.logging.StandardPicoEvent;
import com.brivirel.scanner.logging.VerificationResultChanged;
import com.dormevan.core.serialization.JsonObjectBuilder;
import com.dormevan.oracle.impl.ErrorLogger;
import com.dormevan.pico.PicoImpl;
import com.dormevan.pico.PicoLogger;

public final class PicoEventListener implements EventListener {
    public final PicoLogger picoLogger;

    public PicoEventListener(PicoLogger picoLogger) {
        this.picoLogger = picoLogger;
    }

    @Override // com.brivirel.scanner.logging.EventListener
    public final void onEvent(Event event) {
        boolean isStandardEvent = event instanceof StandardPicoEvent;
        PicoLogger picoLogger = this.picoLogger;
        if (isStandardEvent) {
            StandardPicoEvent standardEvent = (StandardPicoEvent) event;
            ((PicoImpl) picoLogger).logEvent(standardEvent.getPicoEvent());
        } else if (event instanceof VerificationResultChanged) {
            // The delegate holds the event and writes into the builder when invoked, so it runs
            // before logPicoEvent receives the properties.
            PicoLoggerDelegate$logEvent$1 fillProperties = new PicoLoggerDelegate$logEvent$1(event);
            JsonObjectBuilder properties = new JsonObjectBuilder();
            fillProperties.invoke(properties);
            ErrorLogger.logPicoEvent(picoLogger, "mosaic_verification_result_changed", properties);
        }
    }
}
