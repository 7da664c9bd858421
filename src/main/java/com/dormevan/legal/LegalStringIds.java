/*
 * Holds integer string ids for the legal screens as static final fields, grouped by tracking,
 * privacy banner and privacy settings, plus three calendar ids. The class is abstract and has no
 * methods, so only its fields are used. Some fields get their value at declaration and others in
 * the static block, and all of them are fixed once the class is initialized.
 */
package com.dormevan.legal;

/**
 * Contains all the string ids from legal
 */
public abstract class LegalStringIds {
    // Tracking
    public static final int trackers_analytics_firebase_description;
    public static final int trackers_privacy_policy_link_label = 2132018538;
    public static final int retention_third_party = 2132018246;
    public static final int trackers_profiling_adjust_description;
    public static final int trackers_profiling_bsp_description;
    public static final int trackers_profiling_firebase_description;
    public static final int trackers_profiling_generic_description;

    //Privacy banner
    public static final int privacy_banner_accept_and_continue = 2132018176;
    public static final int privacy_banner_customize = 2132018177;
    public static final int privacy_banner_description = 2132018178;
    public static final int privacy_banner_description_with_profiling = 2132018179;
    public static final int privacy_banner_description_with_profiling_refuse_button_present = 2132018180;
    public static final int privacy_banner_refuse = 2132018181;
    public static final int privacy_banner_title = 2132018182;

    //Privacy settings
    public static final int privacy_settings_accept = 2132018185;
    public static final int privacy_settings_analytics_subtitle = 2132018186;
    public static final int privacy_settings_analytics_title = 2132018187;
    public static final int privacy_settings_close = 2132018188;
    public static final int privacy_settings_deny = 2132018189;
    public static final int privacy_settings_description = 2132018190;
    public static final int privacy_settings_profiling_subtitle = 2132018191;
    public static final int privacy_settings_profiling_title = 2132018192;
    public static final int privacy_settings_retention = 2132018193;
    public static final int privacy_settings_technical_subtitle = 2132018194;
    public static final int privacy_settings_technical_title = 2132018195;
    public static final int privacy_settings_third_party_pp = 2132018196;
    public static final int privacy_settings_title = 2132018197;
    public static final int calendar_n_years = 2132017316;
    public static final int calendar_up_to_n_years = 2132017318;
    public static final int calendar_up_to_n_months = 2132017317;

    static {
        // Fields assigned here are not compile-time constants. Other classes therefore read them
        // at run time instead of inlining them, and they cannot be used as switch case labels.
        trackers_analytics_firebase_description = 2132018537;
        trackers_profiling_adjust_description = 2132018539;
        trackers_profiling_bsp_description = 2132018540;
        trackers_profiling_firebase_description = 2132018541;
        trackers_profiling_generic_description = 2132018542;
    }
}
