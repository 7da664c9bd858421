/*
 * Result with no state and one shared instance, so any two ServiceDisconnectedError objects are
 * equal and all share one fixed hash code and the text ServiceDisconnected.
 */
package com.dormevan.theirs.installreferrer;

public final class ServiceDisconnectedError extends InstallReferrerResult {
    public static final ServiceDisconnectedError instance = new ServiceDisconnectedError();

    @Override
    public final int hashCode() {
        return -1921510711;
    }

    @Override
    public final boolean equals(final Object o) {
        return this == o || (o instanceof ServiceDisconnectedError && o != null);
    }

    @Override
    public final String toString() {
        return "ServiceDisconnected";
    }
}
