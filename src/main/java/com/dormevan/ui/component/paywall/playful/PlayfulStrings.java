/*
 * Integer constants naming the text used across the playful paywall. They cover trial and price
 * copy for weekly and yearly plans, intro-price lines, the shared continue and restore labels, the
 * skip and start-free-trial labels, and the headers, subtitles, buttons and alert of the landing,
 * animated and paywall screens.
 */
package com.dormevan.ui.component.paywall.playful;

public abstract class PlayfulStrings {
    public static final int free_trial_and_price_yearly = 2132017604;

    public static final int free_trial_and_price_weekly = 2132017603;
    /**
     * One constant is for the one-week intro price; the next three are lines of the intro text,
     * with the first line split by whether a free trial is offered.
     */
    public static final int intro_price_for_1_week = 2132017672;
    public static final int intro_price_text_free_trial_first_line = 2132017673;
    public static final int intro_price_text_no_trial_first_line = 2132017674;
    public static final int intro_price_text_second_line = 2132017675;
    public static final int paywall_common_continue_cta = 2132018044;
    public static final int paywall_common_restore_button_cta = 2132018045;
    public static final int paywall_weekly_title = 2132018046;
    public static final int paywall_yearly_title = 2132018047;
    /**
     * The playful_unlock_ft groups follow the screens in turn: animated UI, landing UI, then the
     * paywall with its alert.
     */
    public static final int playful_unlock_ft_animated_ui_cta = 2132018068;
    public static final int playful_unlock_ft_animated_ui_header = 2132018069;
    public static final int playful_unlock_ft_animated_ui_subtitle = 2132018070;
    public static final int playful_unlock_ft_landing_ui_cta = 2132018071;
    public static final int playful_unlock_ft_landing_ui_header = 2132018072;
    public static final int playful_unlock_ft_landing_ui_subtitle = 2132018073;
    public static final int playful_unlock_ft_paywall_alert_body = 2132018074;
    public static final int playful_unlock_ft_paywall_alert_header = 2132018075;
    public static final int playful_unlock_ft_paywall_ui_header = 2132018076;
    public static final int price_weekly_copy = 2132018172;
    public static final int price_yearly = 2132018173;
    public static final int skip = 2132018413;
    public static final int start_free_trial = 2132018479;
}
