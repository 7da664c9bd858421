package com.brivirel.android.interstitial

/**
 * A module initializer that shows interstitials; the init flow hands it on as the [InterstitialApi].
 */
interface InterstitialModule : InterstitialApi
