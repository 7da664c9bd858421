/*
 * Builds a table once, at class load, mapping each Pico$State ordinal to a case number: STASH 1,
 * UPLOAD 2, DROP 3.
 */
package com.dormevan.pico.domain.eventManager;

import com.dormevan.pico.Pico$State;

/**
 * Maps each [Pico$State] to the index used by switches over it.
 */
public abstract class PicoStateMapping {
    public static final int[] $SwitchMap$com$dormevan$pico$Pico$State;

    static {
        // Sized by values().length so every ordinal is a valid index; any constant not listed
        // keeps the default 0.
        int[] mapping = new int[Pico$State.values().length];
        try {
            // If this constant is missing at run time, the catch lets the table still build and
            // leaves its slot at 0.
            mapping[Pico$State.STASH.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Pico$State.UPLOAD.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Pico$State.DROP.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$dormevan$pico$Pico$State = mapping;
    }
}
