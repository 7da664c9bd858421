package com.brivirel.scanner.abTest

/**
 * Holds one BannerActions for each place in the app that can lead to a subscription screen. No
 * property has a default, so every spot must be given when an instance is built.
 */
data class SubscriptionSpots(
  val onboarding: BannerActions,
  val afterOnboarding: BannerActions,
  val ocr: BannerActions,
  val importLimit: BannerActions,
  val fileLimit: BannerActions,
  val scanLimit: BannerActions,
  val shareLimit: BannerActions,
  val contactLimit: BannerActions,
  val banner: BannerActions,
  val signature: BannerActions,
  val highlight: BannerActions,
  val appMessageOneSub: BannerActions,
  val appMessageThreeSubs: BannerActions,
  val canceledTrial: BannerActions,
  val surveyExpensive: BannerActions,
  val surveyFoundBetterService: BannerActions,
  val surveyNotNeed: BannerActions,
  val surveyOther: BannerActions,
  val settings: BannerActions,
  val nativeAd: BannerActions,
  val promoPage: BannerActions,
  val pageNumbering: BannerActions,
  val featureIntroduction: BannerActions,
  val multiScan: BannerActions,
  val reCropMultiPage: BannerActions,
  val documentPassword: BannerActions,
  val shareLink: BannerActions,
  val shareTxt: BannerActions,
  val shareEditablePDF: BannerActions,
  val hdMode: BannerActions,
  val hdModeSettings: BannerActions,
)
