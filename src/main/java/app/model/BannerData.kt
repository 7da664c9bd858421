/*
 * Immutable data holder for a banner: text strings, visibility flags and nullable color strings,
 * plus a required banner UI property object and an optional global one. Its companion adds a
 * static helper, callable from Java as BannerData.sanitize, that strips JSON-like punctuation from
 * a string.
 */
package app.model

import app.support.BannerUIProperty
import app.support.GlobalUIProperty

data class BannerData(
    val alertMoreInfoText : String,
    val alertAllowCookiesText : String?,
    val bannerShowRejectAllButton : Boolean,
    val bannerRejectAllButtonText : String,
    val bannerSettingButtonDisplayLink : Boolean,
    val bannerMPButtonColor : String?,
    val bannerMPButtonTextColor : String?,
    val textColor : String?,
    val buttonColor : String?,
    val buttonTextColor : String?,
    val backgroundColor : String?,
    val bannerLinksTextColor : String?,
    val showBannerAcceptButton : Boolean,
    val showBannerCookieSetting : Boolean,
    val bannerAdditionalDescPlacement: String,
    val isIABEnabled: Boolean,
    val iABType: String?,
    val bannerDPDTitle: String,
    val bannerDPDDescription: String,
    val otBannerUIProperty : BannerUIProperty,
    val otGlobalUIProperty : GlobalUIProperty?
) {
    companion object {
        // Strips brackets, double quotes and backslashes
        @JvmStatic
        fun sanitize(s: String): String {
            // Each replace removes every occurrence of its character, so ["a","b"] becomes a,b;
            // commas and all other characters stay.
            return s
                .replace("[", "")
                .replace("]", "").replace("\"", "").replace("\\", "")

        }
    }
}
