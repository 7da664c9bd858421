/*
 * Empty marker interface in the settings package; it declares no methods.
 */
package com.brivirel.scanner.settings;

public interface SettingsMarker {
}
