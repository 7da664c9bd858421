/*
 * Main screen subclass of MainScreenBase that only stores its given title.
 */
package com.dormevan.secretmenu.ui.mainscreen;

public final class SecretMenuMainScreenOverlay extends MainScreenBase {

    public final String title;

    public SecretMenuMainScreenOverlay(String title) {
        this.title = title;

    }
}
