/*
 * Names two int identifiers as compile-time constants, which are copied into each class that reads
 * them.
 */
package com.dormevan.secretmenu;

public abstract class SecretMenuDrawables {
    public static final int baseline_settings_24 = 2131231022;
    public static final int ic_secret_menu_floating_button = 2131231515;
}
