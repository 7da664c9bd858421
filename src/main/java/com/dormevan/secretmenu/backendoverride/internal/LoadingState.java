/*
 * Stateless singleton state that equals any LoadingState. Its hashCode is a constant, which
 * matches that equality, and toString returns "Loading".
 */
package com.dormevan.secretmenu.backendoverride.internal;

public final class LoadingState implements BackendOverrideState {
    public static final LoadingState INSTANCE = new LoadingState();

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LoadingState)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 973157609;
    }

    @Override
    public final String toString() {
        return "Loading";
    }
}
