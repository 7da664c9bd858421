package com.dormevan.concierge

/**
 * Tells whether the user is at least 13; ids that may not be computed for younger users are
 * skipped otherwise.
 */
fun interface UserAgeGate {
    fun isUserAtLeast13(): Boolean
}
