package com.brivirel.scanner.settings;

public interface SettingsDefaults {

    /**
     * Exposes the PrefKeys instance under the name defaultValue.
     */
    public static final PrefKeys defaultValue = PrefKeys.INSTANCE;
}
