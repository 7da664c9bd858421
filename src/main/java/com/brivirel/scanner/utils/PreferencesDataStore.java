/*
 * A PreferenceDataStore that reads and writes int, boolean, string and string-set values straight
 * through one SharedPreferences instance. Each put opens its own editor and calls apply, so later
 * gets see the value at once while the disk write happens in the background. Getters return the
 * given default when the key is absent. Float and long accessors are not overridden and keep the
 * base class behaviour.
 */
package com.brivirel.scanner.utils;

import android.content.SharedPreferences;

import androidx.preference.PreferenceDataStore;

import java.util.Set;

public final class PreferencesDataStore extends PreferenceDataStore {

  public final SharedPreferences prefs;

  public PreferencesDataStore(SharedPreferences prefs) {
    this.prefs = prefs;
  }

  @Override
  public void putInt(String key, int value) {
    SharedPreferences.Editor editor = prefs.edit();
    editor.putInt(key, value);
    editor.apply();
  }

  @Override
  public boolean getBoolean(String key, boolean defaultValue) {
    return prefs.getBoolean(key, defaultValue);
  }

  @Override
  public void putString(String key, String value) {
    SharedPreferences.Editor editor = prefs.edit();
    editor.putString(key, value);
    editor.apply();
  }

  @Override
  public String getString(String key, String defaultValue) {
    return prefs.getString(key, defaultValue);
  }

  @Override
  public void putStringSet(String key, Set<String> values) {
    SharedPreferences.Editor editor = prefs.edit();
    editor.putStringSet(key, values);
    editor.apply();
  }

  @Override
  public int getInt(String key, int defaultValue) {
    return prefs.getInt(key, defaultValue);
  }

  @Override
  public Set<String> getStringSet(String key, Set<String> defaultValue) {
    // The set returned by SharedPreferences must not be modified by callers.
    return prefs.getStringSet(key, defaultValue);
  }

  @Override
  public void putBoolean(String key, boolean value) {
    SharedPreferences.Editor editor = prefs.edit();
    editor.putBoolean(key, value);
    editor.apply();
  }
}
