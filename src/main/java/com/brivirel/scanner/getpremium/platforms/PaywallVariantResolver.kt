/*
 * Picks the paywall screen for a premium entry point by trying three options in a fixed order and
 * returning the first that yields a screen. createVariant first offers the playful paywall to
 * onboarding sources, then a web paywall looked up by source key with a default entry, and
 * otherwise maps the source to a spot in the Koin-provided chooser params and builds a screen from
 * that spot's screen ordinal. resolveDeeplinkVariant turns a known deep-link string, or else a
 * source value string, into a PremiumSource and hands it to createVariant. Any path may end in
 * null, meaning no screen.
 */
package com.brivirel.scanner.getpremium.platforms

import android.net.Uri
import com.android.billingclient.ktx.a_2
import com.brivirel.scanner.analytics.event.PremiumSource
import com.brivirel.scanner.bsplibs.oracle.GetOracleSettingsUseCaseImpl
import com.brivirel.scanner.bsplibs.oracle.OracleStore
import com.brivirel.scanner.bsplibs.secretmenu.ForcedTrialEligibilityStore
import com.brivirel.scanner.bsplibs.secretmenu.internal.ForcedTrialEligibilityStoreImpl
import com.brivirel.scanner.getpremium.configuration.DefaultConfigurator
import com.brivirel.scanner.getpremium.configuration.ParamsActivityScreenVariant
import com.brivirel.scanner.getpremium.platforms.staticUi.explanationOffer.ExplanationSubscriptionScreenVariant
import com.brivirel.scanner.getpremium.platforms.staticUi.limit.FileLimitScreenSubscriptionVariant
import com.brivirel.scanner.getpremium.platforms.staticUi.playful.PlayfulPaywallConfigurator
import com.brivirel.scanner.getpremium.platforms.staticUi.playful.PlayfulPaywallVariant
import com.brivirel.scanner.getpremium.platforms.staticUi.trialSwitch.TrialCheckSubscriptionScreenVariant
import com.brivirel.scanner.getpremium.platforms.staticUi.trialSwitch.close.TrialCheckBaseTextSubscriptionScreenVariant
import com.brivirel.scanner.getpremium.platforms.staticUi.trialSwitch.close.TrialCheckRightSubscriptionScreenVariant
import com.brivirel.scanner.getpremium.platforms.staticUi.trialSwitch.close.TrialCheckRightTextSubscriptionScreenVariant
import com.brivirel.scanner.getpremium.platforms.staticUi.trialSwitchCompact.TrialSwitchCompactV1SubscriptionScreenVariant
import com.brivirel.scanner.getpremium.platforms.staticUi.webui.WebUiPaywallConfigurator
import com.brivirel.scanner.getpremium.platforms.staticUi.webui.WebUiPaywallVariant
import com.brivirel.scanner.getpremium.platforms.staticUi.winBackCancel.WinBackCancelSubscriptionScreenVariant
import com.brivirel.scanner.logging.purchasehistory.PurchaseHistoryTracker
import com.brivirel.sos.SosMarker
import kotlin.NoWhenBranchMatchedException
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * The three stores are public read-only properties, while SOSChooserParams is not injected here
 * but fetched through KoinComponent inside createVariant.
 */
class PaywallVariantResolver(
    val oracleStore: OracleStore,
    val purchaseHistoryStorage: PurchaseHistoryTracker,
    val secretMenuStorage: ForcedTrialEligibilityStore,
) : SosMarker, KoinComponent {

    /**
     * The steps run playful, then web, then spot, and each returns as soon as it builds a screen,
     * so a web config for a source hides that source's spot config entirely.
     */
    fun createVariant(
        source: PremiumSource,
        deepLinkUri: String?
    ): ParamsActivityScreenVariant? {
        // Looked up from Koin on every call rather than cached, and Koin's get throws if no
        // definition is registered.
        val subscriptionSpots = get<SOSChooserParams>()
        // The same value is passed as the close argument in all three steps, whichever one builds
        // the screen.
        val showAfterOnboarding = subscriptionSpots.afterOnboardingSpotEnable

        // 1. Check Playful Paywall
        // Shown for onboarding sources when enabled, to users without purchase history
        // or marked eligible in the secret menu.
        val settings = (oracleStore as GetOracleSettingsUseCaseImpl).settings

        // The playful paywall is only considered for Onboarding and IntroScreen. A missing
        // preference counts as no purchase history and not eligible. Reaching here requires
        // oracleStore to be GetOracleSettingsUseCaseImpl and secretMenuStorage to be
        // ForcedTrialEligibilityStoreImpl, otherwise the casts throw ClassCastException.
        if ((source == PremiumSource.Onboarding || source == PremiumSource.IntroScreen)
            && (!purchaseHistoryStorage.preferences.getBoolean("isPurchaseHistoryNonEmpty", false)
                    || (secretMenuStorage as ForcedTrialEligibilityStoreImpl).preferences.getBoolean("isEligible", false))
            && settings != null && settings.isPlayfulPaywallEnabled
        ) {
            // Passing every gate with an empty id list does not return null; control falls through
            // to the web step.
            val playfulProductIds = settings.playfulPaywallProductIds
            if (playfulProductIds.isNotEmpty()) {
                // The deep link goes in as source here but as url in the web step.
                return PlayfulPaywallVariant(
                    PlayfulPaywallConfigurator(
                        onCloseAction = a_2.b(source, showAfterOnboarding),
                        onPurchasedAction = a_2.c(source),
                        productIds = playfulProductIds.toTypedArray(),
                        premiumSource = source,
                        source = deepLinkUri,
                    )
                )
            }
        }

        // 2. Check Web UI Paywall
        // Uses the configuration for this source, or the "DEFAULT" one.
        val sourceKey = source.value ?: ""
        // Null settings give an empty map, so no config is found and control moves to the spot
        // step.
        val webPaywalls = settings?.webPaywalls.orEmpty()
        // An exact source key wins over the default: with webPaywalls holding only "DEFAULT" and
        // source OCR, the default config is used, so while a "DEFAULT" entry exists no source ever
        // reaches the spot step.
        val config =  webPaywalls[sourceKey] ?: webPaywalls["DEFAULT"]
        
        // A config alone is enough; deepLinkUri may be null and is passed through unchanged as
        // url.
        if (config != null) {
             return WebUiPaywallVariant(
                 WebUiPaywallConfigurator(
                     onCloseAction = a_2.b(source, showAfterOnboarding),
                     onPurchasedAction = a_2.c(source),
                     // The page's products map each product key to its product id.
                     productIds = config.products.values.toTypedArray(),
                     premiumSource = source,
                     url = deepLinkUri,
                     title = config.link,
                     productIdList = config.products.keys.toList()
                 )
             )
        }

        // 3. Fallback to the spot configuration picked by the PremiumSource ordinal
        // (Trial Switch, Compact, etc.).
        val spots = subscriptionSpots.subscriptionSpots
        // The spot is chosen by the source's name. A source with no spot (the app-open paywall comes
        // from the web step above), or a spot left null, returns no screen.
        val callToActionButtonVariant = when (source) {
            // These two sources only get here when neither the playful nor the web step returned.
            PremiumSource.Onboarding, PremiumSource.IntroScreen -> spots.onboarding
            // A scroll deep link shares the after-onboarding spot, so both sources show the same
            // screen type and products.
            PremiumSource.AfterOnboarding, PremiumSource.DeeplinkScroll -> spots.afterOnboarding
            PremiumSource.OCR -> spots.ocr
            PremiumSource.ImportLimit -> spots.importLimit
            PremiumSource.FileLimit -> spots.fileLimit
            PremiumSource.ScanLimit -> spots.scanLimit
            PremiumSource.ShareLimit -> spots.shareLimit
            PremiumSource.ContactLimit -> spots.contactLimit
            PremiumSource.Banner -> spots.banner
            PremiumSource.Signature -> spots.signature
            PremiumSource.Highlight -> spots.highlight
            // The two app-message sources are the ones resolveDeeplinkVariant produces from its
            // deep-link strings.
            PremiumSource.AppMessageOne -> spots.appMessageOneSub
            PremiumSource.AppMessageThree -> spots.appMessageThreeSubs
            PremiumSource.CancelledTrial -> spots.canceledTrial
            PremiumSource.Settings -> spots.settings
            PremiumSource.NativeAd -> spots.nativeAd
            PremiumSource.PromoPage -> spots.promoPage
            PremiumSource.PageNumbering -> spots.pageNumbering
            PremiumSource.FeatureIntroduction -> spots.featureIntroduction
            PremiumSource.MultiScan -> spots.multiScan
            PremiumSource.ReCropMultiPage -> spots.reCropMultiPage
            PremiumSource.DocumentPassword -> spots.documentPassword
            // Each of the four survey sources has its own spot, so they can be configured
            // separately.
            PremiumSource.CanceledSurveyExpensive -> spots.surveyExpensive
            PremiumSource.CanceledSurveyOther -> spots.surveyOther
            PremiumSource.CanceledSurveyNotNeed -> spots.surveyNotNeed
            PremiumSource.CanceledSurveyFoundBetterService -> spots.surveyFoundBetterService
            PremiumSource.ShareTxt -> spots.shareTxt
            PremiumSource.ShareEditablePDF -> spots.shareEditablePDF
            PremiumSource.ShareLink -> spots.shareLink
            PremiumSource.HDMode -> spots.hdMode
            PremiumSource.HDModeSettings -> spots.hdModeSettings
            else -> null
        } ?: return null

        // Only an alias of showAfterOnboarding; close behaviour does not depend on which spot was
        // chosen.
        val showCloseButton = showAfterOnboarding

        // Screen type picked by the variant's type ordinal
        return when (callToActionButtonVariant.screen.ordinal) {
            // Ordinals 0 and 7 both build a DefaultConfigurator whose mode is the spot's button
            // string resource, differing only in the screen class.
            0 -> WinBackCancelSubscriptionScreenVariant(
                DefaultConfigurator(
                    onCloseAction = a_2.b(source, showCloseButton),
                    onPurchasedAction = a_2.c(source),
                    productIds = callToActionButtonVariant.products,
                    premiumSource = source,
                    source = deepLinkUri,
                    mode = callToActionButtonVariant.callToActionButtonName.stringResId
                )
            )

            // Branch order does not matter because each ordinal matches one branch; any ordinal
            // outside 0 to 7 gives null.
            7 -> ExplanationSubscriptionScreenVariant(
                DefaultConfigurator(
                    onCloseAction = a_2.b(source, showCloseButton),
                    onPurchasedAction = a_2.c(source),
                    productIds = callToActionButtonVariant.products,
                    premiumSource = source,
                    source = deepLinkUri,
                    mode = callToActionButtonVariant.callToActionButtonName.stringResId
                )
            )

            // Ordinals 1 to 6 all pass the same four arguments, including the whole chooser
            // params, to a_2.transient_; only the wrapping screen class differs.
            1 -> TrialCheckSubscriptionScreenVariant(
                a_2.transient_(
                    source,
                    subscriptionSpots,
                    callToActionButtonVariant,
                    deepLinkUri
                )
            )

            2 -> TrialCheckBaseTextSubscriptionScreenVariant(
                a_2.transient_(
                    source,
                    subscriptionSpots,
                    callToActionButtonVariant,
                    deepLinkUri
                )
            )

            3 -> TrialCheckRightSubscriptionScreenVariant(
                a_2.transient_(
                    source,
                    subscriptionSpots,
                    callToActionButtonVariant,
                    deepLinkUri
                )
            )

            4 -> TrialCheckRightTextSubscriptionScreenVariant(
                a_2.transient_(
                    source,
                    subscriptionSpots,
                    callToActionButtonVariant,
                    deepLinkUri
                )
            )

            5 -> TrialSwitchCompactV1SubscriptionScreenVariant(
                a_2.transient_(
                    source,
                    subscriptionSpots,
                    callToActionButtonVariant,
                    deepLinkUri
                )
            )

            6 -> FileLimitScreenSubscriptionVariant(
                a_2.transient_(
                    source,
                    subscriptionSpots,
                    callToActionButtonVariant,
                    deepLinkUri
                )
            )


            else -> null
        }
    }

    /**
     * Resolves a paywall variant from an optional deep-link [Uri] or a source [String].
     * If no deep-link match is found, attempts to use [sourceFallback] to find a PremiumSource enum match.
     */
    fun resolveDeeplinkVariant(
        uri: Uri?,
        sourceFallback: String?
    ): ParamsActivityScreenVariant? {
        // A null uri skips deep-link matching and goes straight to the source fallback.
        val deeplinkVariant = uri?.let {
            // Matching is exact equality on the full string, so any extra query or trailing
            // character makes the link unrecognised.
            val deeplink = it.toString()
            // Seven fixed URIs map onto three sources; the buy-product variants map to the same
            // source as the plain link, and only the full string passed on below tells them apart.
            val deeplinkSource = when (deeplink) {
                "pdfscannerfree://open_single_subs_screen_and_buy_product" -> PremiumSource.AppMessageOne
                "pdfscannerfree://subsscreen_scroll" -> PremiumSource.DeeplinkScroll
                "pdfscannerfree://open_single_subs_screen" -> PremiumSource.AppMessageOne
                "pdfscannerfree://open_three_subs_screen" -> PremiumSource.AppMessageThree
                "pdfscannerfree://open_three_subs_screen_and_buy_product_1" -> PremiumSource.AppMessageThree
                "pdfscannerfree://open_three_subs_screen_and_buy_product_2" -> PremiumSource.AppMessageThree
                "pdfscannerfree://open_three_subs_screen_and_buy_product_3" -> PremiumSource.AppMessageThree
                else -> null
            }
            // The full deep-link string is forwarded, so the configurator receives it as its
            // source or url.
            deeplinkSource?.let { source -> createVariant(source, deeplink) }
        }
        // Only a non-null screen short-circuits; a recognised link whose createVariant returns
        // null still falls through to sourceFallback.
        if (deeplinkVariant != null) return deeplinkVariant
        
        // Fall back to the source whose value matches
        if (sourceFallback != null) {
             // Try to match enum directly
             val specificSource = PremiumSource.entries.firstOrNull { it.value == sourceFallback }
             // The first entry whose value equals the string wins; no match, or a null
             // sourceFallback, leads to null.
             if (specificSource != null) {
                 // No deep link is passed on this path, so the configurators receive a null source
                 // or url.
                 return createVariant(specificSource, null)
             }
        }

        // Reached when the link is absent or unrecognised and no source value matches, or when the
        // matched link produced no screen and no fallback was given.
        return null
    }
}
