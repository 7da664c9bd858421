/*
 * Animation state that plays the entrance animation; INSTANCE carries that resource, though the
 * public constructor accepts any id.
 */
package com.dormevan.uicomponent.paywall.playful.internal.entities;

import com.dormevan.ui.component.paywall.playful.PlayfulAnimationResources;

public final class PresentationState extends AnimationState {

    public static final PresentationState INSTANCE = new PresentationState(PlayfulAnimationResources.playful_b_entrance_star);

    public PresentationState(int animationResId) {
        super(animationResId);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PresentationState)) {
            return false;
        }
        PresentationState other = (PresentationState) o;
        // Any two PresentationState objects are equal whatever their animationResId, which keeps
        // equals consistent with the fixed hashCode.
        return true;
    }

    @Override
    public final int hashCode() {
        return -1690315678;
    }

    @Override
    public final String toString() {
        return "Presentation";
    }
}
