package com.dormevan.spidersense.domain.configuration.internal

import com.dormevan.spidersense.domain.entities.Upload

/**
 * The upload decision of one setup, and whether the server must be asked again later.
 */
internal data class RuntimeConfiguration(
    val upload: Upload,
    val shouldContinue: Boolean
)
