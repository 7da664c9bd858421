/*
 * Integer string identifiers for the help screen. HelpScreenSubscriptionInfo resolves the three
 * subscription ones through StringResources_androidKt and inserts the manage link into the
 * content.
 */
package com.dormevan.ui.component.help;

public abstract class HelpStrings {
  public static final int customer_support_message = 2132017418;

  public static final int subscription_content = 2132018364;

  public static final int subscription_heading = 2132018365;

  public static final int subscription_manage_link = 2132018366;

  public static final int footer_content = 2132017520;

  public static final int ccpa_heading= 2132017355;
  public static final int ccpa_content= 2132017354;

  public static final int personalize_ad_experience= 2132017947;
}
