package com.brivirel.scanner.logging.internal;

import com.brivirel.scanner.logging.Event;
import com.brivirel.scanner.logging.LogEventHandler;
import com.brivirel.scanner.logging.PicoEvent;
import com.brivirel.scanner.logging.VerificationResultChanged;
import com.dormevan.core.serialization.ValueMap;
import com.dormevan.pico.Pico;
import com.dormevan.pico.PicoImpl;

public final class PicoLogger implements LogEventHandler {

    public final Pico pico;

    public PicoLogger(Pico pico) {
        this.pico = pico;
    }

    @Override
    public final void handle(Event event) {
        Pico pico = this.pico;
        // PicoEvent payloads are tracked as they are. Any other event type is ignored. pico must
        // be a PicoImpl, or the cast throws.
        if (event instanceof PicoEvent) {
            ((PicoImpl) pico).track(((PicoEvent) event).payload);
        } else if (event instanceof VerificationResultChanged) {
            // VerificationResultChanged is tracked under a fixed event name, with params filled
            // from the event.
            PicoLoggerDelegate$logEvent$1 fillParams = new PicoLoggerDelegate$logEvent$1(event);
            ValueMap params = new ValueMap();
            fillParams.invoke(params);
            org.slf4j.helpers.c_2.N(pico, "mosaic_verification_result_changed", params);
        }
    }
}
