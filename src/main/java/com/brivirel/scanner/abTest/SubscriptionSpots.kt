/*
 * Bundles one SubscriptionSpot for each named place in the app, such as onboarding, usage limits,
 * banners, cancellation-survey answers, sharing formats and HD mode, so the whole set can be
 * passed, compared or copied as one value.
 */
package com.brivirel.scanner.abTest

/**
 * All thirty-one fields are constructor parameters without defaults, so adding a spot means every
 * construction site must supply it.
 */
data class SubscriptionSpots(
  val onboarding: SubscriptionSpot,
  val afterOnboarding: SubscriptionSpot,
  val ocr: SubscriptionSpot,
  val importLimit: SubscriptionSpot,
  val fileLimit: SubscriptionSpot,
  val scanLimit: SubscriptionSpot,
  val shareLimit: SubscriptionSpot,
  val contactLimit: SubscriptionSpot,
  val banner: SubscriptionSpot,
  val signature: SubscriptionSpot,
  val highlight: SubscriptionSpot,
  val appMessageOneSub: SubscriptionSpot,
  val appMessageThreeSubs: SubscriptionSpot,
  val canceledTrial: SubscriptionSpot,
  val surveyExpensive: SubscriptionSpot,
  val surveyFoundBetterService: SubscriptionSpot,
  val surveyNotNeed: SubscriptionSpot,
  val surveyOther: SubscriptionSpot,
  val settings: SubscriptionSpot,
  val nativeAd: SubscriptionSpot,
  val promoPage: SubscriptionSpot,
  val pageNumbering: SubscriptionSpot,
  val featureIntroduction: SubscriptionSpot,
  val multiScan: SubscriptionSpot,
  val reCropMultiPage: SubscriptionSpot,
  val documentPassword: SubscriptionSpot,
  val shareLink: SubscriptionSpot,
  val shareTxt: SubscriptionSpot,
  val shareEditablePDF: SubscriptionSpot,
  val hdMode: SubscriptionSpot,
  val hdModeSettings: SubscriptionSpot,
)
