/*
 * Command carrying a Pico.State value, fixed at construction.
 */
package com.dormevan.pico;

public final class PicoStateEvent extends PicoCommand {
    public final Pico.State state;

    public PicoStateEvent(Pico.State state) {
        this.state = state;
    }
}
