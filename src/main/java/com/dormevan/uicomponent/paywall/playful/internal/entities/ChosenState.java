/*
 * Screen state for a picked box: the constructor maps chosenBox to one of three opening animations
 * and hands it to AnimationState, and equality, hashing and the string form depend on chosenBox
 * alone.
 */
package com.dormevan.uicomponent.paywall.playful.internal.entities;

import com.dormevan.ui.component.paywall.playful.PlayfulAnimationResources;

import kotlin.NoWhenBranchMatchedException;

public final class ChosenState extends AnimationState {

    public final ChosenBox chosenBox;

    public ChosenState(ChosenBox chosenBox) {
        // The resource id is computed inside the super call because animationResId is final in the
        // parent; a null chosenBox makes the enum switch throw NullPointerException here, so
        // chosenBox is never null afterwards.
        super(animationResIdOf(chosenBox));
        this.chosenBox = chosenBox;
    }

    // Each chosen box has its own opening animation.
    private static int animationResIdOf(ChosenBox chosenBox) {
        switch (chosenBox) {
            case LEFT:
                return PlayfulAnimationResources.playful_c_opening_star_l;
            case MIDDLE:
                return PlayfulAnimationResources.playful_c_opening_star_c;
            case RIGHT:
                return PlayfulAnimationResources.playful_c_opening_star_r;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ChosenState)) {
            return false;
        }
        ChosenState other = (ChosenState) o;
        return this.chosenBox == other.chosenBox;
    }

    @Override
    public final int hashCode() {
        return this.chosenBox.hashCode();
    }

    @Override
    public final String toString() {
        return "Chosen(chosenBox=" + this.chosenBox + ")";
    }
}
