package com.dormevan.spidersense.domain.internal

/**
 * Queued request to add a provider, whose result may be null.
 */
internal data class RegisterInfoProvider(
    val infoProvider: suspend () -> Map<String, Any>?
) : InternalBase()
