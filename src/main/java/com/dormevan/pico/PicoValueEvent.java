/*
 * Command pairing a PicoEvent with a double value; both are final and set once in the constructor.
 */
package com.dormevan.pico;

import com.dormevan.pico.domain.entities.PicoEvent;

public final class PicoValueEvent extends PicoCommand {
    public final PicoEvent event;
    public final double value;

    public PicoValueEvent(PicoEvent event, double value) {
        this.event = event;
        this.value = value;
    }
}
