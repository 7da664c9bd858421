/*
 * Screen state holding the chosen product index, close-confirmation flag and animation state.
 */
package com.dormevan.uicomponent.paywall.playful.internal.entities

internal data class PlayfulViewState(
    val selectedProductIndex: Int,
    val isConfirmingClose: Boolean,
    val animationState: AnimationScreenState,
)
