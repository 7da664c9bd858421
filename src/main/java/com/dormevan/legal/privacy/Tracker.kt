/*
 * Builds the set of trackers a privacy screen can describe. Each nested class is a TrackingItem
 * preset for one tracker, carrying its display name, category, localized description, retention
 * period and policy URL. Callers supply a Context for string lookup, the current on/off state and
 * a setActive callback, and these are handed straight to the TrackingItem constructor. Most
 * entries format the generic profiling description with their NAME and use
 * RetentionDuration.DEFAULT, while a few have their own string resource and a three-year
 * retention. The PicoProfiling entry differs: it reads and writes its state on a PicoInstance
 * instead of taking a callback.
 */
package com.dormevan.legal.privacy

import android.content.Context
import androidx.annotation.Keep
import com.dormevan.legal.LegalStringIds
import com.dormevan.pico.PicoImpl
import com.dormevan.pico.PicoInstance

object Tracker {
    /**
     * AppLovin.
     *
     * https://www.applovin.com/privacy/
     */
    @Keep
    class AppLovin(
        context: Context,
        isActive: Boolean,
        setActive: (Boolean) -> Unit,
    ) : TrackingItem(
        NAME,
        TrackingCategory.PROFILING,
        context.getString(LegalStringIds.trackers_profiling_generic_description, NAME),
        RetentionDuration.DEFAULT,
        "https://www.applovin.com/privacy/",
        isActive,
        setActive,
    ) {
        /**
         * The name sits in a companion object because arguments to the TrackingItem constructor
         * are evaluated before the instance exists. Only companion members, not instance
         * properties, can be referenced there.
         */
        companion object {
            /**
             * NAME is used twice: as the item's name and as the format argument of the generic
             * description. Editing it changes both texts.
             */
            const val NAME = "AppLovin"
        }
    }

    /**
     * Fyber.
     *
     * https://www.digitalturbine.com/fyber-services-privacy-statement
     */
    @Keep
    class Fyber(
        context: Context,
        isActive: Boolean,
        setActive: (Boolean) -> Unit,
    ) : TrackingItem(
        NAME,
        TrackingCategory.PROFILING,
        context.getString(LegalStringIds.trackers_profiling_generic_description, NAME),
        RetentionDuration.DEFAULT,
        "https://www.digitalturbine.com/fyber-services-privacy-statement",
        isActive,
        setActive,
    ) {
        /**
         * Same shape as the other generic entries: PROFILING category, default retention, and
         * on/off state supplied by the caller.
         */
        companion object {
            /**
             * Passed both as the item name and into the generic description string.
             */
            const val NAME = "Fyber"
        }
    }

    /**
     * Google Mobile Ads SDK.
     *
     * https://policies.google.com/privacy
     */
    @Keep
    class GoogleMobileAds(
        context: Context,
        isActive: Boolean,
        setActive: (Boolean) -> Unit,
    ) : TrackingItem(
        NAME,
        TrackingCategory.PROFILING,
        context.getString(LegalStringIds.trackers_profiling_generic_description, NAME),
        RetentionDuration.DEFAULT,
        "https://policies.google.com/privacy",
        isActive,
        setActive,
    ) {
        /**
         * Shares its policy URL with FirebaseAnalytics and FirebaseProfiling, so all three items
         * link to the same page.
         */
        companion object {
            const val NAME = "Google Mobile Ads SDK"
        }
    }

    /**
     * IronSource.
     *
     * https://developers.is.com/ironsource-mobile/air/ironsource-mobile-privacy-policy/
     */
    @Keep
    class IronSource(
        context: Context,
        setActive: (Boolean) -> Unit,
    ) : TrackingItem(
        NAME,
        TrackingCategory.PROFILING,
        context.getString(LegalStringIds.trackers_profiling_generic_description, NAME),
        RetentionDuration.DEFAULT,
        "https://developers.is.com/ironsource-mobile/air/ironsource-mobile-privacy-policy/",
        true,
        setActive,
    ) {
        /**
         * This constructor has no isActive parameter and always passes true. The item therefore
         * starts active whatever choice was stored, while setActive still receives later toggles.
         */
        companion object {
            const val NAME = "IronSource"
        }
    }

    /**
     * Meta (Facebook) Audience Network.
     *
     * https://www.facebook.com/privacy/policy
     */
    @Keep
    class MetaAudienceNetwork(
        context: Context,
        isActive: Boolean,
        setActive: (Boolean) -> Unit,
    ) : TrackingItem(
        NAME,
        TrackingCategory.PROFILING,
        context.getString(LegalStringIds.trackers_profiling_generic_description, NAME),
        RetentionDuration.DEFAULT,
        "https://www.facebook.com/privacy/policy",
        isActive,
        setActive,
    ) {
        /**
         * Generic profiling entry. Its NAME differs from the class name, and only NAME reaches the
         * displayed text.
         */
        companion object {
            const val NAME = "Meta Audience Network"
        }
    }

    /**
     * RenlaRix.
     *
     * https://renlarix.com/privacy-policy
     */
    @Keep
    class RenlaRix(
        context: Context,
        isActive: Boolean,
        setActive: (Boolean) -> Unit,
    ) : TrackingItem(
        NAME,
        TrackingCategory.PROFILING,
        context.getString(LegalStringIds.trackers_profiling_generic_description, NAME),
        RetentionDuration.DEFAULT,
        "https://renlarix.com/privacy-policy",
        isActive,
        setActive,
    ) {
        /**
         * Generic profiling entry with default retention and caller-supplied state.
         */
        companion object {
            const val NAME = "RenlaRix"
        }
    }

    /**
     * Smaato.
     *
     * https://www.smaato.com/privacy/
     */
    @Keep
    class Smaato(
        context: Context,
        isActive: Boolean,
        setActive: (Boolean) -> Unit,
    ) : TrackingItem(
        NAME,
        TrackingCategory.PROFILING,
        context.getString(LegalStringIds.trackers_profiling_generic_description, NAME),
        RetentionDuration.DEFAULT,
        "https://www.smaato.com/privacy/",
        isActive,
        setActive,
    ) {
        /**
         * Generic profiling entry with default retention and caller-supplied state.
         */
        companion object {
            const val NAME = "Smaato"
        }
    }

    /**
     * Pico profiling.
     */
    @Keep
    class PicoProfiling(
        context: Context,
        appName: String,
        pico: PicoInstance,
    ) : TrackingItem(
        name(appName),
        TrackingCategory.PROFILING,
        context.getString(LegalStringIds.trackers_profiling_bsp_description),
        RetentionDuration(
            3,
            RetentionTimeUnit.YEARS,
        ),
        null,
        (pico as PicoImpl).profilingEnabled,
        { pico.profilingEnabled = it },
    ) {
        // The constructor call casts pico to PicoImpl, which throws ClassCastException for any
        // other PicoInstance implementation. profilingEnabled is read once for the initial state,
        // and the setter lambda writes later toggles back to that same pico. This is the only
        // entry that passes a null policy URL. It uses a fixed description with no name argument
        // and a three-year retention.
        companion object {
            /**
             * This is a function rather than a constant because the name depends on the appName
             * given at construction. For example, appName "Foo" yields "Foo SDK (Profiling)".
             */
            fun name(appName: String): String = "$appName SDK (Profiling)"
        }
    }

    /**
     * Unity.
     *
     * https://unity.com/legal/game-player-and-app-user-privacy-policy
     */
    @Keep
    class Unity(
        context: Context,
        isActive: Boolean,
        setActive: (Boolean) -> Unit,
    ) : TrackingItem(
        NAME,
        TrackingCategory.PROFILING,
        context.getString(LegalStringIds.trackers_profiling_generic_description, NAME),
        RetentionDuration.DEFAULT,
        "https://unity.com/legal/game-player-and-app-user-privacy-policy",
        isActive,
        setActive,
    ) {
        /**
         * Generic profiling entry with default retention and caller-supplied state.
         */
        companion object {
            const val NAME = "Unity"
        }
    }

    /**
     * Verve.
     *
     * https://pubnative.net/privacy-notice/
     */
    @Keep
    class Verve(
        context: Context,
        isActive: Boolean,
        setActive: (Boolean) -> Unit,
    ) : TrackingItem(
        NAME,
        TrackingCategory.PROFILING,
        context.getString(LegalStringIds.trackers_profiling_generic_description, NAME),
        RetentionDuration.DEFAULT,
        "https://pubnative.net/privacy-notice/",
        isActive,
        setActive,
    ) {
        /**
         * Generic profiling entry; its policy URL is on a different domain from the NAME.
         */
        companion object {
            const val NAME = "Verve"
        }
    }

    /**
     * Vungle.
     *
     * https://vungle.com/privacy/
     */
    @Keep
    class Vungle(
        context: Context,
        isActive: Boolean,
        setActive: (Boolean) -> Unit,
    ) : TrackingItem(
        NAME,
        TrackingCategory.PROFILING,
        context.getString(LegalStringIds.trackers_profiling_generic_description, NAME),
        RetentionDuration.DEFAULT,
        "https://vungle.com/privacy/",
        isActive,
        setActive,
    ) {
        /**
         * Generic profiling entry with default retention and caller-supplied state.
         */
        companion object {
            const val NAME = "Vungle"
        }
    }

    /**
     * Adjust.
     *
     * https://www.adjust.com/terms/privacy-policy/
     */
    @Keep
    class Adjust(
        context: Context,
        isActive: Boolean,
        setActive: (Boolean) -> Unit,
    ) : TrackingItem(
        NAME,
        TrackingCategory.PROFILING,
        context.getString(LegalStringIds.trackers_profiling_adjust_description),
        RetentionDuration(
            3,
            RetentionTimeUnit.YEARS,
        ),
        "https://www.adjust.com/terms/privacy-policy/",
        isActive,
        setActive,
    ) {
        /**
         * Uses its own description resource with no format argument, so NAME appears only as the
         * item name. Retention is set to three years instead of the default.
         */
        companion object {
            const val NAME = "Adjust"
        }
    }

    /**
     * Mintegral.
     *
     * https://www.mintegral.com/en/privacy#privacy-policy-of-the-mintegral-services
     */
    @Keep
    class Mintegral(
        context: Context,
        isActive: Boolean,
        setActive: (Boolean) -> Unit,
    ) : TrackingItem(
        NAME,
        TrackingCategory.PROFILING,
        context.getString(LegalStringIds.trackers_profiling_generic_description, NAME),
        RetentionDuration.DEFAULT,
        "https://www.mintegral.com/en/privacy#privacy-policy-of-the-mintegral-services",
        isActive,
        setActive,
    ) {
        /**
         * Generic profiling entry; the policy URL includes a fragment that points to one section
         * of the page.
         */
        companion object {
            const val NAME = "Mintegral"
        }
    }

    /**
     * Pangle.
     *
     * https://www.pangleglobal.com/privacy
     */
    @Keep
    class Pangle(
        context: Context,
        isActive: Boolean,
        setActive: (Boolean) -> Unit,
    ) : TrackingItem(
        NAME,
        TrackingCategory.PROFILING,
        context.getString(LegalStringIds.trackers_profiling_generic_description, NAME),
        RetentionDuration.DEFAULT,
        "https://www.pangleglobal.com/privacy",
        isActive,
        setActive,
    ) {
        /**
         * Generic profiling entry with default retention and caller-supplied state.
         */
        companion object {
            const val NAME = "Pangle"
        }
    }

    /**
     * Firebase (Analytics).
     */
    @Keep
    class FirebaseAnalytics(
        context: Context,
        isActive: Boolean = false,
        setActive: (Boolean) -> Unit,
    ) : TrackingItem(
        NAME,
        TrackingCategory.ANALYTICS,
        context.getString(LegalStringIds.trackers_analytics_firebase_description),
        RetentionDuration(
            3,
            RetentionTimeUnit.YEARS,
        ),
        "https://policies.google.com/privacy",
        isActive,
        setActive,
    ) {
        /**
         * This is the only entry in the ANALYTICS category. isActive defaults to false, so a
         * caller that omits it gets an inactive item. setActive has no default and must always be
         * given.
         */
        companion object {
            const val NAME = "Firebase (Analytics)"
        }
    }

    /**
     * Firebase (Profiling).
     */
    @Keep
    class FirebaseProfiling(
        context: Context,
        isActive: Boolean = false,
        setActive: (Boolean) -> Unit,
    ) : TrackingItem(
        NAME,
        TrackingCategory.PROFILING,
        context.getString(LegalStringIds.trackers_profiling_firebase_description),
        RetentionDuration(
            3,
            RetentionTimeUnit.YEARS,
        ),
        "https://policies.google.com/privacy",
        isActive,
        setActive,
    ) {
        /**
         * Mirrors FirebaseAnalytics (false default for isActive, three-year retention, same URL)
         * but is filed under PROFILING with its own description.
         */
        companion object {
            const val NAME = "Firebase (Profiling)"
        }
    }

    /**
     * InMobi.
     *
     * https://www.inmobi.com/privacy-policy
     */
    @Keep
    class InMobi(
        context: Context,
        setActive: (Boolean) -> Unit,
    ) : TrackingItem(
        NAME,
        TrackingCategory.PROFILING,
        context.getString(LegalStringIds.trackers_profiling_generic_description, NAME),
        RetentionDuration.DEFAULT,
        "https://www.inmobi.com/privacy-policy",
        true,
        setActive,
    ) {
        /**
         * Like IronSource, this entry takes no isActive parameter and always starts active. Only
         * setActive can report later changes.
         */
        companion object {
            const val NAME = "InMobi"
        }
    }
}
