package com.dormevan.uicomponent.paywall.playful.internal.entities

/**
 * Identifies which box the user has currently selected.
 */
internal enum class ChosenBox {
    /**
     * The left box has been selected.
     */
    LEFT,

    /**
     * The middle box has been selected.
     */
    MIDDLE,

    /**
     * The right box has been selected.
     */
    RIGHT,
}
