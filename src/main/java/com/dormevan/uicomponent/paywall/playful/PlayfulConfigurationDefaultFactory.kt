package com.dormevan.uicomponent.paywall.playful

/**
 * Provides the default value of LocalPlayfulConfiguration.
 */
internal val playfulConfigurationDefaultFactory = {
    PlayfulTextStyles.defaultConfiguration
}
