/*
 * Maps each supported ad network to a lookup value and to the adapter class names it uses for
 * banner, interstitial, native and rewarded ads, with an empty string where a format has none. The
 * static lookups cut a class name down to its simple name, scan the constants in declaration order
 * and return the first case-insensitive match. Every lookup falls back to MOPUB when nothing
 * matches, so callers never get null.
 */
package com.brivirel.ads.advertiser;

/*
    Implemented AdNetwork list.
 */
public enum AdNetwork {
  MOPUB("mopub", "", "", "MoPubStaticNativeAd", "MoPubRewardedVideo"),
  MOPUB_HTML("mopub_html", "HtmlBanner", "HtmlInterstitial"),
  MOPUB_MRAID("mopub_mraid", "MraidBanner", "MraidInterstitial"),
  VERIZON(
      "Verizon",
      "VerizonBanner",
      "VerizonInterstitial",
      "",
      "VerizonRewardedVideo"),
  ADMOB(
      "admob",
      "GooglePlayServicesBanner",
      "GooglePlayServicesInterstitial",
      "GooglePlayServicesNative",
      "GooglePlayServicesRewardedVideo"),
  FACEBOOK(
      "Facebook",
      "FacebookBanner",
      "FacebookInterstitial",
      "FacebookNative",
      "FacebookRewardedVideo"),
  A9("a9", "AmazonAd", "AmazonAdInterstitial"),
  UNITY(
      "applifier",
      "UnityBanner",
      "UnityInterstitial",
      "",
      "UnityRewardedVideo"),
  SMAATO("smaato", "SMAMoPubSmaatoBannerAdapter", "SMAMoPubSmaatoInterstitialAdapter", "SmaatoMoPubNativeAdapter", "SMAMoPubSmaatoRewardedVideoAdapter"),
  /**
   * Shares the value "smaato" with SMAATO, so getByValue("smaato") always returns SMAATO, the
   * earlier constant; this one and SMAATO_VIDEO are reached only through getByInterClassName.
   */
  SMAATO_MULTI("smaato", "", "SomaMopubMultiFormatInterstitialAdapter", "", ""),
  SMAATO_VIDEO("smaato", "", "SomaMopubVideoAdapter", "", ""),
  FYBER("Fyber", "FyberBanner", "FyberInterstitial", "", "FyberRewardedVideo"),
  APPNEXT_FULLSCREEN("appnext", "", "AppnextFullScreenVideo", "", ""),
  PUBNATIVE("pubnative", "HyBidMediationBannerCustomEvent", "HyBidMediationInterstitialCustomEvent", "", ""),
  VUNGLE("vungle", "VungleBanner", "VungleInterstitial", "", "VungleRewardedVideo"),
  IRONSOURCE("Ironsource", "", "IronSourceInterstitial", "", "IronSourceRewardedVideo"),
  PANGLE("Pangle", "PangolinAudienceAdBannerAdapter", "PangolinAudienceAdAdapterInterstitial", "", "PangolinAudienceAdRewardedVideoAdapter"),
  APPLOVIN("applovin", "AppLovinBanner", "AppLovinInterstitial", "", "AppLovinRewardedVideo");

  /**
   * Lookup key for getByValue, compared ignoring case and not unique across constants.
   */
  private String mValue;
  private String mBannerClassName;
  private String mInterClassName;
  private String mNativeClassName;
  private String mRewardedClassName;

  AdNetwork(String value) {
    this(value, "", "");
  }

  /**
   * Fills the native and rewarded names with empty strings, as used by MOPUB_HTML, MOPUB_MRAID and
   * A9.
   */
  AdNetwork(String value, String bannerClassName, String interClassName) {
    this(value, bannerClassName, interClassName, "", "");
  }

  AdNetwork(String value, String bannerClassName, String interClassName,
      String nativeClassName, String rewardedClassName) {
    mValue = value;
    mBannerClassName = bannerClassName;
    mInterClassName = interClassName;
    mNativeClassName = nativeClassName;
    mRewardedClassName = rewardedClassName;
  }

  private static String extractClassName(String className) {
    if (className == null) {
      return null;
    }
    // Keeps the text after the last dot and before the first '$', e.g.
    // "com.x.FacebookBanner$Listener" gives "FacebookBanner"; with no dot the start is 0. A '$'
    // placed before the last dot puts the end below the start, and substring throws.
    className = className.substring(className.lastIndexOf(".") + 1, className.contains("$") ? className.indexOf("$") : className.length());
    return className;
  }

  /**
   * Null input stays null and matches nothing, so it yields MOPUB; an empty or dot-ending name
   * becomes "" and matches the first constant with no banner adapter, which is MOPUB.
   */
  public static AdNetwork getByBannerClassName(String bannerClassName) {
    bannerClassName = extractClassName(bannerClassName);
    for (AdNetwork adNetwork : AdNetwork.values()) {
      if (adNetwork.getBannerClassName().equalsIgnoreCase(bannerClassName)) {
        return adNetwork;
      }
    }
    return MOPUB;
  }

  public static AdNetwork getByInterClassName(String interClassName) {
    interClassName = extractClassName(interClassName);
    for (AdNetwork adNetwork : AdNetwork.values()) {
      if (adNetwork.getInterClassName().equalsIgnoreCase(interClassName)) {
        return adNetwork;
      }
    }
    return MOPUB;
  }

  public static AdNetwork getByNativeClassName(String nativeClassName) {
    nativeClassName = extractClassName(nativeClassName);
    for (AdNetwork adNetwork : AdNetwork.values()) {
      if (adNetwork.getNativeClassName().equalsIgnoreCase(nativeClassName)) {
        return adNetwork;
      }
    }
    return MOPUB;
  }

  /**
   * An empty extracted name matches MOPUB_HTML here, the first constant without a rewarded
   * adapter, since MOPUB has one.
   */
  public static AdNetwork getByRewardedClassName(String rewardedClassName) {
    rewardedClassName = extractClassName(rewardedClassName);
    for (AdNetwork adNetwork : AdNetwork.values()) {
      if (adNetwork.getRewardedClassName().equalsIgnoreCase(rewardedClassName)) {
        return adNetwork;
      }
    }
    return MOPUB;
  }

  /**
   * Unlike the class-name lookups, the value is compared as given, with no package prefix trimmed.
   */
  public static AdNetwork getByValue(String value) {
    for (AdNetwork adNetwork : AdNetwork.values()) {
      if (adNetwork.getValue().equalsIgnoreCase(value)) {
        return adNetwork;
      }
    }
    return MOPUB;
  }

  public String getBannerClassName() {
    return mBannerClassName;
  }

  public String getInterClassName() {
    return mInterClassName;
  }

  public String getNativeClassName() {
    return mNativeClassName;
  }

  public String getRewardedClassName() {
    return mRewardedClassName;
  }

  public String getValue() {
    return mValue;
  }
}
