/*
 * Event carrying login state, subscription state and an optional subscription type.
 */
package com.brivirel.scanner.logging

data class VerificationResultChanged(
    val isLoggedIn: Boolean,
    val isSubscribed: Boolean,
    val subscriptionType: String?
) : Event
