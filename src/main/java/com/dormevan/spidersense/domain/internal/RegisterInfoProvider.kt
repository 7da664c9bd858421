/*
 * Actor message that handleItem answers by adding infoProvider to the event processor's providers.
 */
package com.dormevan.spidersense.domain.internal

import com.dormevan.core.serialization.JsonObjectBuilder

internal data class RegisterInfoProvider(
    val infoProvider: suspend () -> JsonObjectBuilder?
) : InternalBase()
