/*
 * Ad kinds, which AdEvent stores lowercased: for example, REWARD_VIDEO becomes reward_video.
 */
package com.brivirel.bigfoot.model.events.ad

public enum class AdType {
    BANNER, INTERSTITIAL, REWARD_VIDEO, NATIVE, APP_OPEN, UNKNOWN
}
