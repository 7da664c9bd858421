/*
 * Names the two ad formats whose clicks and impressions are reported through different tracker
 * calls.
 */
package com.mopub.mobileads

enum class AdType {
    BANNER,
    INTERSTITIAL
}
