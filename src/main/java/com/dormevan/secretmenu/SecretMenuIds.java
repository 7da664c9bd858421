/*
 * Names seven int identifiers for the secret menu's navigation graph, host, fragments and overlay.
 * As compile-time constants they are copied into each class that reads them.
 */
package com.dormevan.secretmenu;

public abstract class SecretMenuIds {
    public static final int nav_graph = 2131363047;
    public static final int nav_host_fragment_secret_menu_lib = 2131363049;
    public static final int newSecretMenuCustomFragment = 2131363070;
    public static final int newSecretMenuFragment = 2131363071;
    public static final int secretMenuCustomFragment = 2131363465;
    public static final int secretMenuFragment = 2131363466;
    public static final int secret_menu_invisible_overlay = 2131363467;
}
