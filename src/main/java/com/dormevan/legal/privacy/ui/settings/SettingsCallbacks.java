/*
 * Declares an empty public interface with no methods for the settings UI.
 */
package com.dormevan.legal.privacy.ui.settings;

public interface SettingsCallbacks {
}
