/*
 * Forwards app events to Pico analytics. Standard Pico events are tracked unchanged,
 * verification-result changes are converted into a new Pico event, and all other events are
 * dropped.
 */
package com.brivirel.scanner.logging.internal;

import com.brivirel.scanner.logging.Event;
import com.brivirel.scanner.logging.LogEventHandler;
import com.brivirel.scanner.logging.StandardPicoEvent;
import com.brivirel.scanner.logging.VerificationResultChanged;
import com.dormevan.core.serialization.ValueMap;
import com.dormevan.pico.Pico;
import com.dormevan.pico.domain.entities.PicoEvent;

import java.util.UUID;

public final class PicoLogger implements LogEventHandler {

    public final Pico pico;

    public PicoLogger(Pico pico) {
        this.pico = pico;
    }

    @Override
    public final void handle(Event event) {
        Pico pico = this.pico;
        // PicoEvent payloads are tracked as they are. Any other event type, except
        // VerificationResultChanged below, is ignored.
        if (event instanceof StandardPicoEvent) {
            pico.trackEvent(((StandardPicoEvent) event).getPicoEvent());
        } else if (event instanceof VerificationResultChanged) {
            // The delegate writes the event's fields into the empty ValueMap, which has to be
            // filled before the PicoEvent is built from it.
            PicoLoggerDelegateLogEvent1 fillParams = new PicoLoggerDelegateLogEvent1(event);
            ValueMap params = new ValueMap();
            fillParams.invoke(params);
            // Each converted event gets a fresh random UUID as its id.
            pico.trackEvent(new PicoEvent(UUID.randomUUID().toString(), "mosaic_verification_result_changed", params));
        }
    }
}
