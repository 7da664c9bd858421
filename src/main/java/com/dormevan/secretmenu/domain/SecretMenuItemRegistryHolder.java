/*
 * Shared holder object. getInstance passes the registry companion's factory function to the
 * inherited getOrCreate and casts the result to SecretMenuItemSource.
 */
package com.dormevan.secretmenu.domain;

import com.dormevan.core.library.SingletonFactory;

public final class SecretMenuItemRegistryHolder extends SingletonFactory {
    public static final SecretMenuItemRegistryHolder INSTANCE = new SecretMenuItemRegistryHolder();

    public final SecretMenuItemSource getInstance() {
        return (SecretMenuItemSource) getOrCreate(SecretMenuItemRegistry$Companion$getInstance$1.INSTANCE);
    }
}
