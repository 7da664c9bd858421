/*
 * Adds a viewable playtime in milliseconds and a viewable percentage to a VAST tracker. Gson maps
 * the two values to the playtime_ms and percent_viewable JSON keys, and a builder fills in the
 * message type and repeatability.
 */
package com.mopub.mobileads

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Encapsulates information about viewability of video during playback.
 */
open class VideoViewabilityTracker(
        @SerializedName("playtime_ms")
        @Expose
        val viewablePlaytimeMS: Int,

        @SerializedName("percent_viewable")
        @Expose
        val percentViewable: Int,

        content: String,
        messageType: VastTracker.MessageType,
        isRepeatable: Boolean
) : VastTracker(content, messageType, isRepeatable) {

    /**
     * As a data class, its equality, hashing and copy cover only content and the two viewability
     * values, not the message type or repeatability.
     */
    data class Builder(private val content: String,
                  val viewablePlaytimeMS: Int,
                  val percentViewable: Int) {

        /**
         * Unless overridden before build, the tracker is a tracking URL that is not repeatable.
         */
        private var messageType = VastTracker.MessageType.TRACKING_URL

        private var isRepeatable = false

        fun messageType(messageType: VastTracker.MessageType): Builder {
            this.messageType = messageType
            return this
        }

        fun isRepeatable(isRepeatable: Boolean): Builder {
            this.isRepeatable = isRepeatable
            return this
        }

        fun build(): VideoViewabilityTracker {
            return VideoViewabilityTracker(viewablePlaytimeMS, percentViewable, content, messageType, isRepeatable)
        }

    }

    companion object
}
