package com.dormevan.uicomponent.paywall.playful.internal.entities

/**
 * The playful paywall's animation state: the start and end screens, and the in-game states
 * ([AnimationState]) that each play their own Lottie animation.
 */
abstract class AnimationScreenState
