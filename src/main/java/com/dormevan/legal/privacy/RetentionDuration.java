package com.dormevan.legal.privacy;

import java.util.Objects;

/**
 * Defines the retention duration of an information collected by the app.
 *
 * @param value the duration the information gets retained for
 * @param timeUnit the unit of measure of the [value]
 */
public final class RetentionDuration {
    public final int value;
    public final RetentionTimeUnit timeUnit;

    /**
     * Nothing is validated: value may be zero or negative, and timeUnit is stored exactly as
     * given.
     */
    public RetentionDuration(int value, RetentionTimeUnit timeUnit) {
        this.value = value;
        this.timeUnit = timeUnit;

    }

    /**
     * Sentinel: -1 is not a real length of time, so check timeUnit before using value as a
     * duration.
     */
    public static final RetentionDuration DEFAULT = new RetentionDuration(-1, RetentionTimeUnit.DEFINED_BY_THIRD_PARTY);
    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof RetentionDuration)) return false;
        RetentionDuration o = (RetentionDuration) other;
        return value == o.value && Objects.equals(timeUnit, o.timeUnit);
    }

    @Override
    public final int hashCode() {
        // This uses the same two fields as equals, so equal objects hash alike. For example, value
        // 2 contributes 2 * 31 = 62 before the unit's hash is added.
        int result = Integer.hashCode(value) * 31;
        return timeUnit.hashCode() + result;
    }

    @Override
    public final String toString() {
        return "RetentionDuration(value=" + value + ", timeUnit=" + timeUnit + ")";
    }
}
