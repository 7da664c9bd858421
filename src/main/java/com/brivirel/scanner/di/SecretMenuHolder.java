/*
 * Holds one FloatingButtonConfig instance, created with the holder and never reassigned.
 */
package com.brivirel.scanner.di;

import com.dormevan.secretmenu.FloatingButtonConfig;

public final class SecretMenuHolder {
    public final FloatingButtonConfig secretMenu = new FloatingButtonConfig();

}
