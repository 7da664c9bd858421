/*
 * Builds an ordinal-indexed table giving each upload outcome a 1-based case number: SUCCESS 1,
 * REPOSITORY_ERROR 2, NETWORK_ERROR 3; other slots stay 0.
 */
package com.dormevan.pico.domain.fetcher.internal;

import com.dormevan.pico.domain.fetcher.PicoUploadDelayProvider$Outcome;

/**
 * Maps each upload outcome ordinal to its switch case index.
 */
public abstract class UploadDelayOutcomeMap {
    public static final int[] WhenMappings;

    static {
        int[] mappings = new int[PicoUploadDelayProvider$Outcome.values().length];
        // Catching NoSuchFieldError lets the table build even when a constant is missing at
        // runtime, leaving its slot 0.
        try {
            mappings[PicoUploadDelayProvider$Outcome.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mappings[PicoUploadDelayProvider$Outcome.REPOSITORY_ERROR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mappings[PicoUploadDelayProvider$Outcome.NETWORK_ERROR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        WhenMappings = mappings;
    }
}
