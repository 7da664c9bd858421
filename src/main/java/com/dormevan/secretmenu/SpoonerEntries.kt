package com.dormevan.secretmenu

import com.dormevan.core.serialization.BooleanProperty
import org.slf4j.helpers.c_2

internal class SpoonerEntries(private val registry: SecretMenuRegistry) {
    /**
     * Reads isSpooner on each call, so the entry reflects the latest value.
     */
    operator fun invoke() = c_2.z(
        BooleanProperty("is_spooner", registry.isSpooner.value),
    )
}
