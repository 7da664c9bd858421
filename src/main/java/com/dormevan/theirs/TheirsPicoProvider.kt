/*
 * Provider that returns the same Pico instance it was given, on every call.
 */
package com.dormevan.theirs

import com.dormevan.pico.Pico

internal class TheirsPicoProvider(private val pico: Pico) : () -> Pico {

    override fun invoke() = pico
}
