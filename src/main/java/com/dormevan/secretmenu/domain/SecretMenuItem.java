/*
 * Base for secret menu entries whose uniqueId is a new random UUID string for each instance, even
 * when titles match.
 */
package com.dormevan.secretmenu.domain;

import java.util.UUID;

public abstract class SecretMenuItem {
    public final String uniqueId = UUID.randomUUID().toString();

    public abstract String getTitle();

    public abstract String getIcon();

    public abstract String getDescription();
}
