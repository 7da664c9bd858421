package com.dormevan.spidersense.domain.entities

/**
 * The debug event metadata.
 */
public data class DebugEventMetadata(
    /**
     * The id of the event.
     */
    val id: String,
    /**
     * The creation date of the event.
     */
    val createdAt: Double,
    /**
     * The device information of the event.
     */
    val deviceInfo: DeviceInfo,
    /**
     * The additional info of the event.
     */
    val additionalInfo: Map<String, Any>,
    /**
     * A boolean indicating whether the event is a meta event.
     */
    val isMetaEvent: Boolean,
    /**
     * A boolean indicating whether the event is a spooner one.
     */
    val isSpoonerEvent: Boolean,
    /**
     * A boolean indicating whether the event is a premium user one.
     */
    val isPremiumUserEvent: Boolean,
    /**
     * The user experiments list of the event.
     */
    val userExperiments: List<String>
)
