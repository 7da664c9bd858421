package com.dormevan.uicomponent.paywall.playful

/**
 * Enum that lists all the available Playful variants.
 */
enum class PlayfulVariant(internal val assetsFolder: String) {
    /**
     * Folder holding this variant's Lottie animation files.
     */
    ALIGHT("lottie/alight"),
    SPLICE("lottie/splice"),
    REMINI("lottie/remini"),
}
