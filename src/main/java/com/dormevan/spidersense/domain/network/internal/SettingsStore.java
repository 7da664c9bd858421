/*
 * Empty interface with no members, used as the type for the settings store.
 */
package com.dormevan.spidersense.domain.network.internal;

public interface SettingsStore {}
