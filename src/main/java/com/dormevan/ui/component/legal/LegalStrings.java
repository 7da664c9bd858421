/*
 * Integer string identifiers for the legal screen's title, alert, buttons, loading label and
 * description texts.
 */
package com.dormevan.ui.component.legal;

public abstract class LegalStrings {
  public static final int legal_screen_title= 2132017621;

  public static final int legal_screen_alert_title = 2132017615;

  public static final int legal_screen_alert_message = 2132017613;

  public static final int legal_screen_alert_retry = 2132017614;

  public static final int legal_screen_alert_cancel = 2132017612;

  public static final int legal_screen_cta_agree = 2132017617;

  public static final int legal_screen_loading_label = 2132017620;

  public static final int legal_screen_intro_text= 2132017619;

  public static final int legal_screen_cta_accept_and_continue = 2132017616;

  public static final int legal_screen_cta_got_it = 2132017618;

  /**
   * LegalUpdateDescriptionText chooses among these by update type. The pp text is read without
   * arguments. The tos and pp_tos texts each get one formatted terms-of-service date. intro_text
   * is used for first acceptance.
   */
  public static final int legal_screen_update_text_pp= 2132017622;

  public static final int legal_screen_update_text_tos= 2132017624;

  public static final int legal_screen_update_text_pp_tos= 2132017623;
}
