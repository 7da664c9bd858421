package com.brivirel.scanner.getpremium.platforms

import android.net.Uri
import com.android.billingclient.ktx.a_2
import com.brivirel.scanner.analytics.event.PremiumSource
import com.brivirel.scanner.bsplibs.oracle.GetOracleSettingsUseCaseImpl
import com.brivirel.scanner.bsplibs.oracle.OracleStore
import com.brivirel.scanner.bsplibs.secretmenu.SecretMenuStorage
import com.brivirel.scanner.bsplibs.secretmenu.internal.SecretMenuPreferences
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

class PaywallVariantResolver(
    val oracleStore: OracleStore,
    val purchaseHistoryStorage: PurchaseHistoryTracker,
    val secretMenuStorage: SecretMenuStorage,
) : SosMarker, KoinComponent {

    fun createVariant(
        source: PremiumSource,
        deepLinkUri: String?
    ): ParamsActivityScreenVariant? {
        // This is fetched from Koin on each call, so spot changes apply from the next call onward.
        val subscriptionSpots = get<SOSChooserParams>()
        val showAfterOnboarding = subscriptionSpots.afterOnboardingSpotEnable

        // 1. Check Playful Paywall
        // Shown for onboarding sources when enabled, to users without purchase history
        // or marked eligible in the secret menu.
        val settings = (oracleStore as GetOracleSettingsUseCaseImpl).settings

        // The playful paywall is only considered for Onboarding and IntroScreen. A missing
        // preference counts as no purchase history and not eligible. Reaching here requires
        // oracleStore to be GetOracleSettingsUseCaseImpl and secretMenuStorage to be
        // SecretMenuPreferences, otherwise the casts throw ClassCastException.
        if ((source == PremiumSource.Onboarding || source == PremiumSource.IntroScreen)
            && (!purchaseHistoryStorage.preferences.getBoolean("isPurchaseHistoryNonEmpty", false)
                    || (secretMenuStorage as SecretMenuPreferences).preferences.getBoolean("isEligible", false))
            && settings != null && settings.isPlayfulPaywallEnabled
        ) {
            val playfulProductIds = settings.playfulPaywallProductIds
            // With no playful product IDs this does not return, so the flow falls through to the
            // web UI check.
            if (playfulProductIds.isNotEmpty()) {
                return PlayfulPaywallVariant(
                    PlayfulPaywallConfigurator(
                        onCloseAction = a_2.b(source, showAfterOnboarding),
                        onPurchasedAction = a_2.c(source),
                        productIds = playfulProductIds.toTypedArray(),
                        premiumSource = source,
                        deepLinkUri = deepLinkUri,
                    )
                )
            }
        }

        // 2. Check Web UI Paywall
        // Uses the configuration for this source, or the "DEFAULT" one.
        val sourceKey = source.value ?: ""
        val webPaywalls = settings?.webPaywalls.orEmpty()
        // A config keyed by this source wins over "DEFAULT". A null source value looks up the ""
        // key. Null settings give an empty map, which skips this step.
        val config =  webPaywalls[sourceKey] ?: webPaywalls["DEFAULT"]
        
        // When any web config applies, it takes precedence over the spot configuration for every
        // source, including sources that failed the playful check.
        if (config != null) {
             return WebUiPaywallVariant(
                 WebUiPaywallConfigurator(
                     onCloseAction = a_2.b(source, showAfterOnboarding),
                     onPurchasedAction = a_2.c(source),
                     productIds = config.productIds.toTypedArray(),
                     premiumSource = source,
                     deepLinkUri = deepLinkUri,
                     htmlUrl = config.link,
                     items = config.productKeys
                 )
             )
        }

        // 3. Fallback to the spot configuration picked by the PremiumSource ordinal
        // (Trial Switch, Compact, etc.).
        val spots = subscriptionSpots.spots
        // The spot is chosen by the PremiumSource ordinal, so reordering or inserting enum entries
        // silently remaps every source. Ordinals 0 and 32 share the onboarding spot, and 1 and 13
        // share the after-onboarding spot. Ordinal 33, or a spot left null, returns no screen. Any
        // ordinal past 33 throws.
        val callToActionButtonVariant = when (source.ordinal) {
            0, 32 -> spots.onboarding
            1, 13 -> spots.afterOnboarding
            2 -> spots.ocr
            3 -> spots.importLimit
            4 -> spots.fileLimit
            5 -> spots.scanLimit
            6 -> spots.shareLimit
            7 -> spots.banner
            8 -> spots.signature
            9 -> spots.highlight
            10 -> spots.appMessageOneSub
            11 -> spots.appMessageThreeSubs
            12 -> spots.canceledTrial
            14 -> spots.settings
            15 -> spots.nativeAd
            16 -> spots.promoPage
            17 -> spots.pageNumbering
            18 -> spots.featureIntroduction
            19 -> spots.multiScan
            20 -> spots.reCropMultiPage
            21 -> spots.documentPassword
            22 -> spots.explanationOffer
            23 -> spots.surveyExpensive
            24 -> spots.surveyOther
            25 -> spots.surveyNotNeed
            26 -> spots.surveyFoundBetterService
            27 -> spots.win
            28 -> spots.shareTxt
            29 -> spots.shareEditablePDF
            30 -> spots.shareLink
            31 -> spots.hdMode
            33 -> null
            else -> throw NoWhenBranchMatchedException()
        } ?: return null

        // The after-onboarding flag also decides the close action for spot-based screens.
        val showCloseButton = showAfterOnboarding

        // Screen type picked by the variant's type ordinal
        return when (callToActionButtonVariant.type.ordinal) {
            0 -> WinBackCancelSubscriptionScreenVariant(
                DefaultConfigurator(
                    onCloseAction = a_2.b(source, showCloseButton),
                    onPurchasedAction = a_2.c(source),
                    productIds = callToActionButtonVariant.productIds,
                    premiumSource = source,
                    deepLinkUri = deepLinkUri,
                    callToActionStringRes = callToActionButtonVariant.buttonName.stringResId
                )
            )

            7 -> ExplanationSubscriptionScreenVariant(
                DefaultConfigurator(
                    onCloseAction = a_2.b(source, showCloseButton),
                    onPurchasedAction = a_2.c(source),
                    productIds = callToActionButtonVariant.productIds,
                    premiumSource = source,
                    deepLinkUri = deepLinkUri,
                    callToActionStringRes = callToActionButtonVariant.buttonName.stringResId
                )
            )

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

            else -> throw NoWhenBranchMatchedException()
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
        val deeplinkVariant = uri?.let {
            val deeplink = it.toString()
            // Only an exact string match counts, so a link with extra query parameters or a
            // trailing slash maps to null. Several links share one source, and the full link is
            // passed on as deepLinkUri so the screen can still tell them apart.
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
            deeplinkSource?.let { source -> createVariant(source, deeplink) }
        }
        // An unknown link, or a source with no screen, falls through to sourceFallback rather than
        // returning null.
        if (deeplinkVariant != null) return deeplinkVariant
        
        // Fall back to the source whose value matches
        if (sourceFallback != null) {
             // Try to match enum directly
             val specificSource = PremiumSource.entries.firstOrNull { it.value == sourceFallback }
             if (specificSource != null) {
                 return createVariant(specificSource, null)
             }
        }

        // Reached when neither the link nor the fallback yields a screen, or when both are null.
        return null
    }
}
