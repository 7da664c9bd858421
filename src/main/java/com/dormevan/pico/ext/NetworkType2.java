/*
 * Marks the "network" code as a type whose instances are all equal; toString shows "Network" while
 * getCode returns "network".
 */
package com.dormevan.pico.ext;

public final class NetworkType2 implements CodedType {
    public static final NetworkType2 instance = new NetworkType2();

    @Override
    public final boolean equals(final Object obj) {
        // Any NetworkType2 counts as equal, not just the shared instance, so a fixed hashCode
        // keeps equals and hashCode consistent.
        return this == obj || (obj instanceof NetworkType2);
    }

    @Override
    public final String getCode() {
        return "network";
    }

    @Override
    public final int hashCode() {
        return 1118457771;
    }

    @Override
    public final String toString() {
        return "Network";
    }
}
