/*
 * Holds one SecretMenuDefaults instance, created when the module is constructed.
 */
package com.brivirel.scanner.di;

import com.dormevan.secretmenu.SecretMenuDefaults;

public final class SecretMenuModule {
    public final SecretMenuDefaults secretMenu = new SecretMenuDefaults();
}
