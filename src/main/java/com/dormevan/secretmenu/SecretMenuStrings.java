/*
 * Names four int string identifiers for menu items, cancel and a content description. As
 * compile-time constants they are copied into each reading class.
 */
package com.dormevan.secretmenu;

public abstract class SecretMenuStrings {
	public static final int app_info_item = 2132017275;
	public static final int cancel = 2132017338;
	public static final int device_info_item = 2132017442;
	public static final int secret_menu_floating_button_content_description = 2132018355;
}
