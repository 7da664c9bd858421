package com.dormevan.uicomponent.paywall.playful.internal.entities;

public abstract class AnimationState extends com.google.mlkit.vision.common.internal.c_2 {

    // Lottie animation resource played in this state.
    public final int animationResId;

    /**
     * The resource is fixed at construction, and subclasses choose it.
     */
    public AnimationState(int animationResId) {
        this.animationResId = animationResId;
    }
}
