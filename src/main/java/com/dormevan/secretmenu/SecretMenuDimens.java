/*
 * Names one int identifier as a compile-time constant, which is copied into each class that reads
 * it.
 */
package com.dormevan.secretmenu;

public abstract class SecretMenuDimens {
    public static final int secret_menu_floating_button_elevation = 2131166370;
}
