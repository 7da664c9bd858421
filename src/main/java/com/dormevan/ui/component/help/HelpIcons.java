/*
 * Integer constants naming the help screen's contact, rate and privacy icons.
 */
package com.dormevan.ui.component.help;

public abstract class HelpIcons {
  public static final int ic_contact= 2131231245;
  public static final int ic_rate= 2131231397;
  public static final int ic_privacy= 2131231390;

}
