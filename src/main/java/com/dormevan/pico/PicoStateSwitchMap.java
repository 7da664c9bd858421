/*
 * Maps Pico$State ordinals to switch case numbers, DROP 1, STASH 2 and UPLOAD 3, leaving any other
 * constant at 0 and skipping entries missing at run time.
 */
package com.dormevan.pico;

public abstract class PicoStateSwitchMap {
    public static final int[] $SwitchMap$com$dormevan$pico$Pico$State;

    static {
        int[] mapping = new int[Pico$State.values().length];
        try {
            mapping[Pico$State.DROP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Pico$State.STASH.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Pico$State.UPLOAD.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$dormevan$pico$Pico$State = mapping;
    }
}
