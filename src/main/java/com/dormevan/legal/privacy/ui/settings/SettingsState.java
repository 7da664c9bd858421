/*
 * Declares an empty abstract class with no fields or methods for settings.
 */
package com.dormevan.legal.privacy.ui.settings;

public abstract class SettingsState {
}
