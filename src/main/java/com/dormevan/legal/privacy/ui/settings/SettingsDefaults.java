/*
 * Final class whose only member is one shared INSTANCE, created when the class initializes.
 */
package com.dormevan.legal.privacy.ui.settings;

public final class SettingsDefaults {
  public static final SettingsDefaults INSTANCE = new SettingsDefaults();

}
