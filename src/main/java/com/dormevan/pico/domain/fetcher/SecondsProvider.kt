/*
 * Returns the current wall-clock time as fractional seconds since the Unix epoch, keeping
 * millisecond precision (1500 ms gives 1.5).
 */
package com.dormevan.pico.domain.fetcher

internal object SecondsProvider : () -> Double {
    override fun invoke(): Double = System.currentTimeMillis().toDouble() / 1000
}
