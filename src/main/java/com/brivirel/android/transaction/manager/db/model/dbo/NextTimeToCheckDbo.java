/*
 * Immutable value pairing a long id with a long nextTimeToCheck, compared and hashed by both
 * fields.
 */
package com.brivirel.android.transaction.manager.db.model.dbo;

public final class NextTimeToCheckDbo {

    public final long id;

    public final long nextTimeToCheck;

    public NextTimeToCheckDbo(long id, long nextTimeToCheck) {
        this.id = id;
        this.nextTimeToCheck = nextTimeToCheck;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NextTimeToCheckDbo)) {
            return false;
        }
        NextTimeToCheckDbo nextTimeToCheckDbo = (NextTimeToCheckDbo) obj;
        // Equal only when both id and nextTimeToCheck match; the class is final, so the instanceof
        // check cannot admit a subclass.
        return this.id == nextTimeToCheckDbo.id && this.nextTimeToCheck == nextTimeToCheckDbo.nextTimeToCheck;
    }

    @Override
    public final int hashCode() {
        // Computes 31*hash(id)+hash(nextTimeToCheck); for id 1 and nextTimeToCheck 0 that is
        // 31*1+0 = 31.
        return Long.hashCode(this.nextTimeToCheck) + (Long.hashCode(this.id) * 31);
    }

    @Override
    public final String toString() {
        return new StringBuilder("NextTimeToCheckDbo(id=").append(this.id).append(", nextTimeToCheck=")
                .append(this.nextTimeToCheck).append(")").toString();
    }
}
