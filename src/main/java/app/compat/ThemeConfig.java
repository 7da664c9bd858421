/*
 * Extends BannerLink with layout fields, and its getters return an empty text and a fixed default
 * color when the inherited text or background fields are null.
 */
package app.compat;

import app.support.BannerLink;

public final class ThemeConfig extends BannerLink {
    public int lineHeight;
    public int padding;
    public String label;
    public BannerLink owner;
    public int width;
    public int gap = 8;

    @Override
    public final String getText() {
        String s = this.text;
        return s == null ? "" : s;
    }

    @Override
    public final String getBackgroundColor() {
        String s = this.backgroundColor;
        return s == null ? "#E8E8E8" : s;
    }

    @Override
    public final void setLineHeight(int i) {
        lineHeight = i;
    }

    @Override
    public final int getLineHeight() {
        return lineHeight;
    }
}
