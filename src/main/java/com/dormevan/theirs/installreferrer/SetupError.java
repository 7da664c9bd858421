/*
 * Outcome carrying the integer response code from a failed setup. Two errors are equal exactly
 * when their codes match.
 */
package com.dormevan.theirs.installreferrer;


public final class SetupError extends InstallReferrerState {
    public final int responseCode;

    public SetupError(int responseCode) {
        this.responseCode = responseCode;
    }

    @Override
    public final String toString() {
        return "SetupError(responseCode=" + this.responseCode + ")";
    }

    @Override
    public final boolean equals(Object other) {
        return this == other || ((other instanceof SetupError) && this.responseCode == ((SetupError) other).responseCode);
    }

    @Override
    public final int hashCode() {
        // Hashing only the code keeps hashCode consistent with equals: two SetupError(3) objects
        // compare equal and give the same hash.
        return Integer.hashCode(this.responseCode);
    }
}
