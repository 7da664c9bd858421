/*
 * Builds a map with one is_spooner boolean, read from the registry at each call.
 */
package com.dormevan.secretmenu

import com.dormevan.core.serialization.BooleanProperty
import com.dormevan.core.serialization.valueMapOf

internal class SpoonerEntries(private val registry: SecretMenuRegistry) {
    suspend operator fun invoke() = valueMapOf(
        BooleanProperty("is_spooner", registry.isSpooner.value),
    )
}
