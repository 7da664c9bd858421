/*
 * Stateless singleton BackendOverrideAction. Any two ResetAppAction objects compare equal, and the
 * constant hashCode keeps hash lookups consistent with that equality.
 */
package com.dormevan.secretmenu.backendoverride.internal;

public final class ResetAppAction extends BackendOverrideAction {
    public static final ResetAppAction INSTANCE = new ResetAppAction();

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ResetAppAction)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 2016856276;
    }

    @Override
    public final String toString() {
        return "ResetApp";
    }
}
