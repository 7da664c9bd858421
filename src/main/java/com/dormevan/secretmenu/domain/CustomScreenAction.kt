package com.dormevan.secretmenu.domain

/**
 * Actions that a custom screen can request from the secret menu.
 */
public enum class CustomScreenAction {
    /**
     * Request to close the secret menu.
     */
    CLOSE_SECRET_MENU
}
