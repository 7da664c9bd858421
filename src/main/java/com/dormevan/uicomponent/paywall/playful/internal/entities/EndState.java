/*
 * Animation-screen state with no fields and no animation: INSTANCE is the shared value, any two
 * EndState objects compare equal, and hashCode returns one fixed constant to match.
 */
package com.dormevan.uicomponent.paywall.playful.internal.entities;

public final class EndState extends AnimationScreenState {

    public static final EndState INSTANCE = new EndState();

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof EndState)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -726470100;
    }

    @Override
    public final String toString() {
        return "End";
    }
}
