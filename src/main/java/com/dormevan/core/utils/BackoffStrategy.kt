package com.dormevan.core.utils

/**
 * Gives the delay before the next attempt from the outcome of the previous step; [reset] starts
 * the sequence again.
 */
interface BackoffStrategy<in T> {
    fun nextDelay(previousStep: T): Long

    fun reset()
}
