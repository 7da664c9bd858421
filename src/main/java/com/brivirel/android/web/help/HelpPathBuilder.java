/*
 * Chooses which bundled or remote help page variant fits the device. Companion.create scans assets
 * under web/help for names of the form help_LANG_paid-or-free_dark-or-light.html and collects the
 * language codes and the distinct premium/theme pairs into two sets. The builder then combines
 * detectLanguage, resolveLicense and resolveThemeName into either a local asset path or a remote
 * zip URL, so both use the same three tokens in the same order. Each build re-reads the default
 * locale and the current UI mode, so results follow system changes made between calls.
 */
package com.brivirel.android.web.help;

import android.app.Application;
import android.os.Build;

import androidx.annotation.NonNull;

import java.io.File;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;


import android.content.res.Configuration;

import com.brivirel.android.config.HelpWebConfig;

import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Generates paths to local and remote help pages.
 */
public final class HelpPathBuilder {

    public static final Companion Companion = new Companion(null);

    public final Application application;

    /**
     * Language tokens exactly as they appear in asset names; detectLanguage returns EN for any
     * code not in this set.
     */
    public final Set<String> supportedLanguages;

    /**
     * Distinct premium/theme pairs found in asset names, independent of language; value equality
     * in Configuration2 collapses duplicates.
     */
    public final Set<HelpPathBuilder.Configuration2> configurations;

    public HelpPathBuilder(Application application, Set<String> supportedLanguages,
            Set<HelpPathBuilder.Configuration2> configurations) {
        this.application = application;
        this.supportedLanguages = supportedLanguages;
        this.configurations = configurations;
    }

    /**
     * Example: with DE supported, a premium user and only paid dark assets, this yields
     * web/help/help_DE_paid_dark.html, which matches the naming that create parses.
     */
    public final String buildLocalPath(boolean premiumUser) {
        return "web/help/help_"
                + this.detectLanguage()
                + "_"
                + this.resolveLicense(premiumUser)
                + "_"
                + this.resolveThemeName(this.application)
                + ".html";
    }

    public final String detectLanguage() {
        Locale locale = Locale.getDefault();
        Companion.log(Intrinsics.stringPlus("system locale: ", locale));
        // Dropping variant and script lets zh_CN and zh_TW be matched by plain equality against
        // the Locale constants.
        Locale truncatedPlatformLocale = new Locale(locale.getLanguage(), locale.getCountry());
        boolean isChineseSimple = Objects.equals(truncatedPlatformLocale, Locale.SIMPLIFIED_CHINESE);
        boolean simpleMatches;
        // On API 21 and later getScript is available, so a zh locale with script Hans also counts
        // as simplified. For example, zh-Hans-HK truncates to zh_HK, which does not equal zh_CN,
        // but still matches here; the earlier equality result still counts too.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (isChineseSimple
                    || Objects.equals(locale.getLanguage(), Locale.SIMPLIFIED_CHINESE.getLanguage())
                            && Objects.equals(locale.getScript(), "Hans")) {
                simpleMatches = true;
            } else {
                simpleMatches = false;
            }

            isChineseSimple = simpleMatches;
        }

        boolean isChineseTraditional = Objects.equals(truncatedPlatformLocale, Locale.TRADITIONAL_CHINESE);
        boolean traditionalMatches;
        // The same widening applies to traditional Chinese: zh_TW, or any zh locale with script
        // Hant.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (isChineseTraditional
                    || Objects.equals(locale.getLanguage(), Locale.TRADITIONAL_CHINESE.getLanguage())
                            && Objects.equals(locale.getScript(), "Hant")) {
                traditionalMatches = true;
            } else {
                traditionalMatches = false;
            }

            isChineseTraditional = traditionalMatches;
        }

        StringBuilder message = (new StringBuilder())
                .append("truncated locale: ")
                .append(truncatedPlatformLocale);
        Companion.log(message.toString());
        String language;
        if (isChineseSimple) {
            language = "ZH-HANS";
        } else if (isChineseTraditional) {
            language = "ZH-HANT";
        } else if (Objects.equals(locale.getLanguage(), new Locale("in").getLanguage())) {
            language = "ID";
        } else {
            String languageCode = locale.getLanguage();
            // Other languages use their upper-cased code, so de becomes DE; Locale.ROOT keeps the
            // case mapping independent of the device locale.
            language = languageCode.toUpperCase(Locale.ROOT);
        }

        Companion.log(Intrinsics.stringPlus("detected language: ", language));
        // Unsupported codes fall back to EN without checking that EN itself is bundled.
        return !this.supportedLanguages.contains(language) ? "EN" : language;
    }

    @NonNull
    public final String buildRemoteUrl(@NonNull HelpWebConfig config,
            boolean premiumUser) {
        String language = this.detectLanguage();
        String license = this.resolveLicense(premiumUser);
        String themeName = this.resolveThemeName(this.application);
        StringBuilder url = (new StringBuilder())
                .append("https://")
                .append(config.getWebContentHost())
                .append("/containers/")
                .append(config.getAppId())
                .append("/")
                .append(config.getVersion())
                .append("/optimized/android/src/separate/help")
                .append("_")
                .append(language)
                .append("_")
                .append(license)
                .append("_")
                .append(themeName)
                .append(".zip");
        return url.toString();
    }

    /**
     * Two scans find whether any free and any premium configuration exists. Only when both exist
     * does premiumUser decide; otherwise the single bundled license wins, and an empty set yields
     * free. Example: only paid assets and a free user give paid.
     */
    public final String resolveLicense(boolean premiumUser) {
        boolean hasFreeConfigurations = false;
        Iterator iterator = this.configurations.iterator();

        Object found;
        while (true) {
            if (iterator.hasNext()) {
                Object element = iterator.next();
                if (!((HelpPathBuilder.Configuration2) element).getPremium()) {
                    found = element;
                    break;
                }
            } else {
                found = null;
                break;
            }
        }

        if (found != null) {
            hasFreeConfigurations = true;
        }

        boolean hasPremiumConfigurations = false;
        iterator = this.configurations.iterator();

        while (true) {
            if (iterator.hasNext()) {
                Object element = iterator.next();
                if (((HelpPathBuilder.Configuration2) element).getPremium()) {
                    found = element;
                    break;
                }
            } else {
                found = null;
                break;
            }
        }

        if (found != null) {
            hasPremiumConfigurations = true;
        }

        if (hasFreeConfigurations && hasPremiumConfigurations) {
            return premiumUser ? "paid" : "free";
        } else {
            return hasPremiumConfigurations ? "paid" : "free";
        }
    }

    public final String resolveThemeName(Application application) {
        boolean hasDarkThemeConfigurations = false;
        // Night mode is read from the application's current resource configuration, so it follows
        // the system setting at call time.
        HelpPathBuilder.Theme systemTheme = (application.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
                ? HelpPathBuilder.Theme.DARK
                : HelpPathBuilder.Theme.LIGHT;
        Iterator iterator = this.configurations.iterator();

        Object found;
        while (true) {
            if (iterator.hasNext()) {
                Object element = iterator.next();
                HelpPathBuilder.Configuration2 config = (HelpPathBuilder.Configuration2) element;
                if (config.getTheme() == HelpPathBuilder.Theme.DARK) {
                    found = element;
                    break;
                }
            } else {
                found = null;
                break;
            }
        }

        if (found != null) {
            hasDarkThemeConfigurations = true;
        }

        boolean hasLightThemeConfiguration = false;
        iterator = this.configurations.iterator();

        while (true) {
            if (iterator.hasNext()) {
                Object element = iterator.next();
                HelpPathBuilder.Configuration2 config = (HelpPathBuilder.Configuration2) element;
                if (config.getTheme() == HelpPathBuilder.Theme.LIGHT) {
                    found = element;
                    break;
                }
            } else {
                found = null;
                break;
            }
        }

        if (found != null) {
            hasLightThemeConfiguration = true;
        }

        HelpPathBuilder.Theme theme;
        // Only when both themes are bundled does the system theme decide; a dark-only set gives
        // dark, and a light-only or empty set gives light.
        if (hasDarkThemeConfigurations && hasLightThemeConfiguration) {
            theme = systemTheme;
        } else if (hasDarkThemeConfigurations) {
            theme = HelpPathBuilder.Theme.DARK;
        } else {
            theme = HelpPathBuilder.Theme.LIGHT;
        }

        return theme == HelpPathBuilder.Theme.LIGHT ? "light" : "dark";
    }

    public HelpPathBuilder(Application application, Set supportedLanguages, Set configurations,
            DefaultConstructorMarker marker) {
        this(application, supportedLanguages, configurations);
    }

    /**
     * One bundled variant's license and theme, with value equality so that sets hold each pair
     * once.
     */
    public static final class Configuration2 {

        public final boolean premium;

        public final HelpPathBuilder.Theme theme;

        public Configuration2(boolean premium,
                @NonNull Theme theme) {
            this.premium = premium;
            this.theme = theme;
        }

        public final boolean getPremium() {
            return this.premium;
        }

        public final HelpPathBuilder.Theme getTheme() {
            return this.theme;
        }

        public boolean equals(Object other) {
            if (this != other) {
                if (!(other instanceof HelpPathBuilder.Configuration2)) {
                    return false;
                }

                HelpPathBuilder.Configuration2 configuration = (HelpPathBuilder.Configuration2) other;
                if (this.premium != configuration.premium
                        || this.theme != configuration.theme) {
                    return false;
                }
            }

            return true;
        }

        public int hashCode() {
            int premiumHash = this.premium ? 1 : 0;
            // Consistent with equals, because both fields feed the hash; for example, premium true
            // gives 31 plus the theme's hash.
            return premiumHash * 31 + this.theme.hashCode();
        }

        @NonNull
        public String toString() {
            return "Configuration(premium=" + this.premium + ", theme=" + this.theme + ")";
        }
    }

    public static enum Theme {
        LIGHT,
        DARK;
    }

    public static final class Companion {

        public Companion() {
        }

        /**
         * True only for an existing regular file whose name is exactly index.html.
         */
        public final boolean isIndexFile(File file) {
            return file.isFile() && Objects.equals(file.getName(), "index.html");
        }

        @NonNull
        public final HelpPathBuilder create(@NonNull Application application) {
            try {
                Set configurations = (Set) (new LinkedHashSet());
                Set supportedLanguages = (Set) (new LinkedHashSet());

                // A null listing leaves both sets empty, so later lookups give EN, free and light.
                String[] resources = application.getAssets().list("web" + "/" + "help");
                if (resources != null) {
                    int numOfResources = resources.length;

                    for (int i = 0; i < numOfResources; ++i) {
                        String resource = resources[i];
                        if (resource.startsWith("help_")) {
                            // Example: help_DE_paid_dark.html is cut at the first dot to
                            // help_DE_paid_dark and split into [help, DE, paid, dark]. Each name
                            // starting with help_ must have at least four underscore parts; any
                            // license other than paid is free, and any theme other than dark is
                            // light.
                            List nameTokens = java.util.Arrays.asList(resource.split("\\.")[0].split("_"));
                            boolean premium = Objects.equals(nameTokens.get(2), "paid");
                            HelpPathBuilder.Theme theme = Objects.equals(nameTokens.get(3), "dark") ? HelpPathBuilder.Theme.DARK : HelpPathBuilder.Theme.LIGHT;
                            supportedLanguages.add(nameTokens.get(1));
                            configurations.add(new HelpPathBuilder.Configuration2(premium, theme));
                        }
                    }
                }

                StringBuilder configurationsText = new StringBuilder();
                Iterator configurationIterator = configurations.iterator();

                while (configurationIterator.hasNext()) {
                    HelpPathBuilder.Configuration2 configuration = (HelpPathBuilder.Configuration2) configurationIterator.next();
                    configurationsText.append(", {premium:" + configuration.getPremium() + ", theme=" + configuration.getTheme() + "}");
                }

                StringBuilder languagesText = new StringBuilder();
                Iterator languageIterator = supportedLanguages.iterator();

                while (languageIterator.hasNext()) {
                    String language = (String) languageIterator.next();
                    languagesText.append(Intrinsics.stringPlus(", ", language));
                }

                // replaceFirst strips the leading separator from the joined text; with no entries,
                // the logged list is empty.
                this.log(Intrinsics.stringPlus("supported configurations: ",
                        configurationsText.toString().replaceFirst(", ", "")
                ));
                this.log(Intrinsics.stringPlus("supported languages: ",
                        languagesText.toString().replaceFirst(", ", "")
                ));
                return new HelpPathBuilder(application, supportedLanguages, configurations);
            } catch (Throwable e) {
                // IOExceptions from the asset listing reach the caller unchecked.
                throw rethrow(e);
            }
        }

        public final void log(String message) {
            // Delegates to HelpManager.log, so path messages share its output.
            HelpManager.log(message);
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        // Rethrows any throwable without declaring it.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
