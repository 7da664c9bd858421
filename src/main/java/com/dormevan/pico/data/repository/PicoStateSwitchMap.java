/*
 * Builds, once when the class loads, a table that maps each Pico$State ordinal to a small case
 * number (UPLOAD 1, DROP 2, STASH 3) so that switch code can branch on a state. Any state not
 * listed keeps 0.
 */
package com.dormevan.pico.data.repository;

import com.dormevan.pico.Pico$State;

public abstract class PicoStateSwitchMap {
    // Maps each state's ordinal to the index of its switch case.
    public static final int[] $SwitchMap$com$dormevan$pico$Pico$State;

    static {
        int[] mapping = new int[Pico$State.values().length];
        // Each entry is wrapped so that if a constant is missing from Pico$State at run time, the
        // NoSuchFieldError is ignored and that slot stays 0.
        try {
            mapping[Pico$State.UPLOAD.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Pico$State.DROP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Pico$State.STASH.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$dormevan$pico$Pico$State = mapping;
    }

}
