/*
 * Stateless outcome with one shared INSTANCE. Every ServiceDisconnected equals any other and they
 * all share one fixed hash code.
 */
package com.dormevan.theirs.installreferrer;

public final class ServiceDisconnected extends InstallReferrerState {
    public static final ServiceDisconnected INSTANCE = new ServiceDisconnected();

    @Override
    public final boolean equals(Object other) {
        // Equality is by type alone, so a separately constructed object still equals INSTANCE.
        return this == other || (other instanceof ServiceDisconnected);
    }

    @Override
    public final int hashCode() {
        return -1921510711;
    }

    @Override
    public final String toString() {
        return "ServiceDisconnected";
    }
}
