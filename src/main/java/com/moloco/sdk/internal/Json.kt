/*
 * Shares one lazily built Json that ignores unknown keys and encodes defaults.
 */
package com.moloco.sdk.internal

import kotlinx.serialization.json.Json

internal fun Json(): Json = instance

private val instance: Json by lazy {
    Json {
        ignoreUnknownKeys = true
        encodeDefaults = true
    }
}
