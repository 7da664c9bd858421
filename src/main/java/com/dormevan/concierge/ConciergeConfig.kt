package com.dormevan.concierge

/**
 * The app's Concierge settings: the app does not ask the user's age, so the user counts as at
 * least 13 unless the app says otherwise.
 */
class ConciergeConfig(private val userAtLeast13: Boolean = true) : UserAgeGate {
    override fun isUserAtLeast13(): Boolean = userAtLeast13
}
