/*
 * Animation-screen state without an animation: INSTANCE is the shared value, every StartState
 * equals every other, and hashCode is a single constant matching that equality.
 */
package com.dormevan.uicomponent.paywall.playful.internal.entities;

public final class StartState extends AnimationScreenState {

    public static final StartState INSTANCE = new StartState();

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof StartState)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1955011955;
    }

    @Override
    public final String toString() {
        return "Start";
    }
}
