package com.brivirel.android.interstitial

/**
 * The advertiser module as the platform SDK hands it to the campaigns (AM4) for their interstitial actions.
 */
interface InterstitialApi
