/*
 * Turns a version string into an int that orders versions numerically, ignoring anything from the
 * first dash on.
 */
package com.brivirel.android.support;

import java.util.List;

import kotlin.text.Regex;

public final class VersionParser {
    public static final VersionParser INSTANCE = new VersionParser();

    // Packs up to three dot-separated version components into one integer, base 1000.
    public static int parseVersion(String version) {
        int index = 0;
        int dashIndex = version.indexOf('-');
        if (dashIndex != -1) {
            version = version.substring(0, dashIndex);
        }
        List parts = new Regex("\\.").split(version, 0);
        if (!parts.isEmpty()) {
            int min = Math.min(3, parts.size());
            int result = 0;
            while (index < min) {
                int parseInt = Integer.parseInt((String) parts.get(index));
                // Keeping each part below 1000 stops parts from overlapping and keeps the sum
                // below 10^9, within int range.
                if (parseInt >= 1000) {
                    throw new IllegalArgumentException("Failed requirement.");
                }
                // Weights are 1,000,000, 1,000 and 1: "1.2.3-beta" becomes 1002003, "2.5" becomes
                // 2005000, and a fourth part is ignored.
                result += ((int) Math.pow(1000.0d, 2 - index)) * parseInt;
                index++;
            }
            return result;
        }
        return 0;
    }
}
