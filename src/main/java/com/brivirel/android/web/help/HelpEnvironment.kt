/*
 * Works out three values for the help content: a language code from the device locale, a theme
 * name from night mode, and a price label. The theme and price methods also look at which variants
 * the product set offers. All three methods are independent and share only the constructor values.
 * When the products cover just one variant, that variant wins over the device or caller
 * preference.
 */
package com.brivirel.android.web.help

import android.app.Application
import com.brivirel.android.web.help.HelpPathBuilder.Theme
import java.util.Locale
import android.content.res.Configuration

@Suppress("MemberVisibilityCanBePrivate")
class HelpEnvironment(
    val application: Application,
    val supportedLanguages: Set<String>,
    val products: Set<HelpConfiguration>
) {
    //////////////////////////////////////////////////////////////////////
    // language
    //////////////////////////////////////
    fun detectLanguage(): String {
        val systemLocale = Locale.getDefault()
        HelpManager.log("system locale: $systemLocale")

        // Dropping script and variant lets the equality checks below work; for example zh_CN_#Hans
        // becomes zh_CN, which equals SIMPLIFIED_CHINESE.
        val lang = Locale(systemLocale.language, systemLocale.country) // truncate extra parameters to compare

        // Also catches script-tagged locales such as zh_SG_#Hans, whose country alone would not
        // match zh_CN.
        val isChineseSimplified = lang == Locale.SIMPLIFIED_CHINESE ||
                systemLocale.language == Locale.SIMPLIFIED_CHINESE.language && systemLocale.script == "Hans"

        val isChineseTraditional = lang == Locale.TRADITIONAL_CHINESE ||
                systemLocale.language == Locale.TRADITIONAL_CHINESE.language && systemLocale.script == "Hant"

        HelpManager.log("truncated locale: $lang")

        var detectedLanguage = when {
            isChineseSimplified -> "ZH-HANS"
            isChineseTraditional -> "ZH-HANT"
            lang.language == Locale("in").language -> "ID" // legacy ISO code for Indonesian
            else -> systemLocale.language.uppercase()
        }

        HelpManager.log("detected language: $detectedLanguage")
        // The lookup is case-sensitive against uppercase codes, so supportedLanguages must hold
        // entries like "ZH-HANS" or "DE"; anything missing falls back to "EN".
        if (!supportedLanguages.contains(detectedLanguage)) {
            detectedLanguage = "EN"
        }

        return detectedLanguage
    }

    //////////////////////////////////////////////////////////////////////
    // theme
    //////////////////////////////////////

    fun getThemeName(application: Application): String {
        // Only the night bits of uiMode are compared, so "not specified" counts as light.
        var detectedTheme = if (application.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES) Theme.DARK else Theme.LIGHT

        val hasDark = products.any { it.theme == Theme.DARK }
        val hasLight = products.any { it.theme == Theme.LIGHT }

        // if only light or dark theme present use it
        if (!hasDark || !hasLight) {
            // With an empty product set, both flags are false and the result is LIGHT.
            detectedTheme = if (hasDark) Theme.DARK else Theme.LIGHT
        }

        return if (detectedTheme == Theme.LIGHT) "light" else "dark"
    }

    //////////////////////////////////////////////////////////////////////
    // price
    //////////////////////////////////////

    fun getPriceLabel(isPremium: Boolean): String {
        // Examples: if every product is premium, the label is "paid" whatever isPremium says; with
        // no products it is "free".
        val hasFree = products.any { !it.premium }
        val hasPaid = products.any { it.premium }

        // if only free or only paid products present use it
        val isPaid = if (hasFree && hasPaid) isPremium else hasPaid
        return if (isPaid) "paid" else "free"
    }
}
