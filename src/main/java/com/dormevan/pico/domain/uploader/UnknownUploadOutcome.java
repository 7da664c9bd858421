/*
 * Defines the Unknown upload outcome as a single shared instance made in the static initializer;
 * equals compares by type, so any two instances are equal.
 */
package com.dormevan.pico.domain.uploader;

/**
 * The unknown upload outcome.
 */
public final class UnknownUploadOutcome extends UploadOutcome {
    public static final UnknownUploadOutcome instance;


    @Override
    public String toString() {
        return "Unknown";
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UnknownUploadOutcome)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A fixed value for every instance, matching the type-only equals.
        return -406138422;
    }

    static {
        UnknownUploadOutcome unknown = new UnknownUploadOutcome();
        instance = unknown;
    }
}
