/*
 * Stateless outcome with one shared INSTANCE. Every MissingDetails equals any other and they all
 * share one fixed hash code.
 */
package com.dormevan.theirs.installreferrer;

public final class MissingDetails extends InstallReferrerState {
    public static final MissingDetails INSTANCE = new MissingDetails();

    @Override
    public final boolean equals(Object other) {
        // Equality is by type alone, so a separately constructed object still equals INSTANCE.
        return this == other || (other instanceof MissingDetails);
    }

    @Override
    public final int hashCode() {
        return -1911195357;
    }

    @Override
    public final String toString() {
        return "MissingDetails";
    }
}
