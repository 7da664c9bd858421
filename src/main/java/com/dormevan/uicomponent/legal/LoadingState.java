/*
 * Singleton state for a loading legal screen. equals is true for any LoadingState instance, the
 * hash is a fixed constant, and the text form is Loading.
 */
package com.dormevan.uicomponent.legal;

/**
 * Represents the state where the legal screen is loading
 */
public final class LoadingState extends LegalScreenState {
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
        return 1880003367;
    }

    @Override
    public final String toString() {
        return "Loading";
    }
}
