package com.dormevan.uicomponent.paywall.playful.internal.entities;

public abstract class AnimationState extends AnimationScreenState {

    // Lottie animation resource played in this state.
    public final int animationResId;

    /**
     * The resource is fixed at construction, and subclasses choose it.
     */
    public AnimationState(int animationResId) {
        this.animationResId = animationResId;
    }
}
