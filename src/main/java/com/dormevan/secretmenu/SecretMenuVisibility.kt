package com.dormevan.secretmenu

/**
 * Controlling visibility of the Menu
 */
enum class SecretMenuVisibility {
    DEVELOPER, PUBLIC
}
