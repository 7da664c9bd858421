/*
 * Immutable value holding a gesture's finger count and delay; equality, hashing and text all use
 * both fields.
 */
package com.dormevan.secretmenu.ui;

public final class GestureConfig {
    public final int fingersCount;
    public final long delay;

    public GestureConfig(int fingersCount, long delay) {
        this.fingersCount = fingersCount;
        this.delay = delay;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof GestureConfig)) return false;
        GestureConfig otherObj = (GestureConfig) other;
        if (this.fingersCount != otherObj.fingersCount) return false;
        return this.delay == otherObj.delay;
    }

    @Override
    public final int hashCode() {
        // The hash is 31 times the finger count's hash plus the delay's hash. For example,
        // fingersCount 2 with delay 0 gives 62. Equal objects always get equal hashes, as equals
        // requires.
        int result = Integer.hashCode(this.fingersCount);
        result *= 31;
        return Long.hashCode(this.delay) + result;
    }

    @Override
    public final String toString() {
        return "GestureConfig(fingersCount=" + this.fingersCount + ", delay=" + this.delay + ")";
    }
}
