package com.dormevan.spidersense.domain.entities

data class DebugEventData(
    /**
     * An id to identify the specific event. Needs to be the same that is in the [CompleteDebugEvent]
     * instance that relates to this event.
     */
    val id: String,

    /**
     * A double containing the timestamp of the Android debug event.
     */
    val createdAt: Double,

    /**
     * The device info related with the android debug event.
     */
    val deviceInfo: DeviceInfo,

    /**
     * The additional info associated with the Android debug event.
     */
    val additionalInfo: Map<String, Any>,

    /**
     * A boolean indicating whether the event is an event related with SpiderSense or not
     */
    val isMetaEvent: Boolean,

    /**
     * Whether the event is related to a Spooner user or not
     */
    val isSpoonerEvent: Boolean,

    /**
     * Whether the event is related to a Premium user or not
     */
    val isPremiumUserEvent: Boolean,

    /**
     * Current experiments of the user.
     */
    val userExperiments: List<String>
) {
    /**
     * Replaces the generated toString and labels the output DebugEventMetadata. deviceInfo appears
     * through RawEventData's own toString as DeviceInfo(...), so nested output never shows either
     * class name.
     */
    override fun toString(): String =
        "DebugEventMetadata(id=$id, createdAt=$createdAt, deviceInfo=$deviceInfo, additionalInfo=$additionalInfo, " +
            "isMetaEvent=$isMetaEvent, isSpoonerEvent=$isSpoonerEvent, isPremiumUserEvent=$isPremiumUserEvent, " +
            "userExperiments=$userExperiments)"
}
