package com.dormevan.secretmenu.domain

/**
 * Defines what side effect should happen after an action execution.
 */
public enum class ExecutionSideEffect {
    /**
     * No side effect.
     */
    NONE,

    /**
     * Close the secret menu after execution.
     */
    CLOSE_SECRET_MENU,

    /**
     * Close the app after execution.
     */
    CLOSE_APP
}
