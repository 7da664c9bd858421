/*
 * Immutable holder for one value that may be absent, with value-based equality, hashing and text
 * form; EMPTY and the no-argument constructor hold null, and only an AppEventInfo can be wrapped.
 */
package com.brivirel.android.support;

import com.brivirel.android.event.db.AppEventInfo;

public final class Optional {
    public static final Optional EMPTY = new Optional();

    public final Object value;

    public Optional() {
        this.value = null;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Optional)) {
            return false;
        }
        Object otherValue = ((Optional) obj).value;
        Object ownValue = this.value;
        // Two empty holders are equal, and an empty holder never equals a filled one.
        return ownValue == otherValue || (ownValue != null && ownValue.equals(otherValue));
    }

    public final int hashCode() {
        Object value = this.value;
        return value != null ? value.hashCode() : 0;
    }

    public final String toString() {
        Object value = this.value;
        return value != null ? String.format("Optional[%s]", value) : "Optional.empty";
    }

    public Optional(AppEventInfo appEventInfo) {
        this.value = appEventInfo;
    }
}
