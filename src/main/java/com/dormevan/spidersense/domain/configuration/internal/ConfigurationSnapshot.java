/*
 * Holds one fixed pair, an Upload settings value and an enabled flag, both set once at
 * construction.
 */
package com.dormevan.spidersense.domain.configuration.internal;

import com.dormevan.spidersense.domain.entities.Upload;

public final class ConfigurationSnapshot {
    public final boolean enabled;
    public final Upload settings;

    /**
     * Parameters come settings first, unlike the field order, so callers must pass them in this
     * order.
     */
    public ConfigurationSnapshot(Upload settings, boolean enabled) {
        this.settings = settings;
        this.enabled = enabled;
    }
}
