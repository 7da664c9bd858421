package com.ads.config;

/**
 * Thrown when the config server answers that the stored config is still current (304 or same ETag).
 */
public class ConfigNotModifiedException extends Exception {
    public ConfigNotModifiedException() {
        super("config not modified");
    }
}
