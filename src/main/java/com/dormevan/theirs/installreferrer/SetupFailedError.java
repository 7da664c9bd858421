/*
 * Result that carries the response code of a failed setup, and equality and hashing use only that
 * code, so two errors with code 3 are equal.
 */
package com.dormevan.theirs.installreferrer;

public final class SetupFailedError extends InstallReferrerResult {
    public final int responseCode;

    public SetupFailedError(final int responseCode) {
        this.responseCode = responseCode;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.responseCode);
    }

    @Override
    public final boolean equals(final Object o) {
        return this == o || (o instanceof SetupFailedError && this.responseCode == ((SetupFailedError)o).responseCode);
    }

    @Override
    public final String toString() {
        // The printed name is SetupError rather than the class name, e.g.
        // SetupError(responseCode=3).
        return "SetupError(responseCode=" + this.responseCode + ")";
    }
}
