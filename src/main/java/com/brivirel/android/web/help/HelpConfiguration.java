/*
 * Immutable value that pairs a premium flag with a theme, and is compared and hashed by both
 * fields, so two instances with the same flag and theme count as equal keys.
 */
package com.brivirel.android.web.help;

public final class HelpConfiguration {

    public final boolean premium;
    public final HelpPathBuilder.Theme theme;

    public HelpConfiguration(boolean premium, HelpPathBuilder.Theme theme) {
        this.premium = premium;
        this.theme = theme;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof HelpConfiguration)) return false;

        HelpConfiguration that = (HelpConfiguration) o;

        if (premium != that.premium) return false;
        return theme == that.theme;
    }

    @Override
    public int hashCode() {
        int result = (premium ? 1 : 0);
        // hashCode needs a non-null theme, because a null theme throws NullPointerException here.
        result = 31 * result + theme.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "Configuration(premium=" + premium + ", theme=" + theme + ")";
    }
}
