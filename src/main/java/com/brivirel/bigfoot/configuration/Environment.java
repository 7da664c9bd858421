/*
 * Lists two environments; environmentName lowercases each one with Locale.ENGLISH, giving
 * production or development.
 */
package com.brivirel.bigfoot.configuration;

import java.util.Locale;

public enum Environment {
    PRODUCTION,
    DEVELOPMENT;

    public final String environmentName() {
        return name().toLowerCase(Locale.ENGLISH);
    }
}
