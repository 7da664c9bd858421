/*
 * Abstract holder of int constants named after calendar, privacy banner, privacy settings,
 * retention and tracker texts; it has no methods, and within each name group the values are
 * consecutive.
 */
package com.dormevan.legal;

public abstract class LegalStrings {

  /**
   * Every field is a static final int literal, so javac copies the value into each class that
   * reads it; changing a value means recompiling those readers too.
   */
  public static final int calendar_n_years = 2132017315;

  public static final int calendar_up_to_n_months = 2132017316;

  public static final int calendar_up_to_n_years = 2132017317;

  public static final int privacy_banner_accept_and_continue = 2132018075;

  public static final int privacy_banner_customize = 2132018076;

  public static final int privacy_banner_description = 2132018077;

  public static final int privacy_banner_description_with_profiling = 2132018078;

  public static final int privacy_banner_description_with_profiling_refuse_button_present = 2132018079;

  public static final int privacy_banner_refuse = 2132018080;

  public static final int privacy_banner_title = 2132018081;

  /**
   * The privacy_settings_ group runs without gaps from 2132018087 here to 2132018100 at
   * privacy_settings_title, fourteen entries in all.
   */
  public static final int privacy_settings_accept = 2132018087;

  public static final int privacy_settings_analytics_subtitle = 2132018088;

  public static final int privacy_settings_analytics_title = 2132018089;

  public static final int privacy_settings_close = 2132018090;

  public static final int privacy_settings_deny = 2132018091;

  public static final int privacy_settings_description = 2132018092;

  public static final int privacy_settings_done = 2132018093;

  public static final int privacy_settings_profiling_subtitle = 2132018094;

  public static final int privacy_settings_profiling_title = 2132018095;

  public static final int privacy_settings_retention = 2132018096;

  public static final int privacy_settings_technical_subtitle = 2132018097;

  public static final int privacy_settings_technical_title = 2132018098;

  public static final int privacy_settings_third_party_pp = 2132018099;

  public static final int privacy_settings_title = 2132018100;

  public static final int retention_third_party = 2132018151;

  /**
   * The trackers_ group spans 2132018390 to 2132018395, one value per entry in declaration order.
   */
  public static final int trackers_analytics_firebase_description = 2132018390;

  public static final int trackers_privacy_policy_link_label = 2132018391;

  public static final int trackers_profiling_adjust_description = 2132018392;

  public static final int trackers_profiling_bsp_description = 2132018393;

  public static final int trackers_profiling_firebase_description = 2132018394;

  public static final int trackers_profiling_generic_description = 2132018395;
}
