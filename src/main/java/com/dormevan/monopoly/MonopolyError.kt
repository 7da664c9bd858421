package com.dormevan.monopoly

/**
 * Container used to send errors to Monopoly SDK
 *
 * @param code Code of the error
 * @param message String that describes the error
 */
data class MonopolyError(
    val code: String,
    val message: String,
)
