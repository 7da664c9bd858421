/*
 * Names two int layout identifiers as compile-time constants, copied into each reading class.
 */
package com.dormevan.secretmenu;

public abstract class SecretMenuLayouts {
    public static final int secret_menu_activity = 2131558872;
    public static final int secret_menu_invisible_overlay = 2131558873;
}
