/*
 * Animation state that plays the shuffle animation; INSTANCE carries that resource while the
 * public constructor accepts any id.
 */
package com.dormevan.uicomponent.paywall.playful.internal.entities;

import com.dormevan.ui.component.paywall.playful.PlayfulAnimationResources;

public final class ShufflingState extends AnimationState {

    public static final ShufflingState INSTANCE = new ShufflingState(PlayfulAnimationResources.playful_b_shuffle_star);

    public ShufflingState(int animationResId) {
        super(animationResId);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ShufflingState)) {
            return false;
        }
        ShufflingState other = (ShufflingState) o;
        // animationResId takes no part in equality, so states built with different ids compare
        // equal, matching the constant hashCode.
        return true;
    }

    @Override
    public final int hashCode() {
        return -1209796306;
    }

    @Override
    public final String toString() {
        return "Shuffling";
    }
}
