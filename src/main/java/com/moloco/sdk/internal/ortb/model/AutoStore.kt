/*
 * Holds auto-store settings decoded from a bid response; enabled is required, while onSkip
 * defaults to true and eventLink to null.
 */
package com.moloco.sdk.internal.ortb.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal class AutoStore(
    val enabled: Boolean,
    @SerialName("on_skip") val onSkip: Boolean = true,
    @SerialName("event_link") val eventLink: String? = null,
)
