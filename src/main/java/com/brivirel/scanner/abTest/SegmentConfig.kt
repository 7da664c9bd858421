/*
 * Holds one immutable bundle of per-segment settings: usage limits, feature and ad switches,
 * share-sheet options, session counts, an ordered list of subscription spots, product IDs, the
 * library mode and the onboarding variant. Two complete presets are built here, one by the
 * no-argument constructor and one as the shared DEFAULT, and they are not equal. For example, the
 * constructor turns freeOCR off and uses OnBoardingVariant.Intro, while DEFAULT turns freeOCR on
 * and uses IntroWithSkip. Both presets pass every value through the same primary constructor, so a
 * new property must be added to both. Nothing here reads outside state; callers pick a preset and
 * can vary it with the generated copy.
 */
package com.brivirel.scanner.abTest

import com.brivirel.scanner.onboarding.OnBoardingVariant

/**
 * Every property is a val and none has a default, so each call to the primary constructor must
 * give a value for all of them, and the compiler will reject a preset that leaves out a new
 * property. Because it is a data class, equals, hashCode, toString and copy are generated from
 * these properties in this order. The two presets pass subscriptionSpots by position in the middle
 * of otherwise named arguments. Kotlin accepts that only while the argument sits exactly where
 * subscriptionSpots is declared, so moving or renaming that parameter breaks both call sites.
 * Kotlin also gives no parameterless constructor to a class whose primary constructor has
 * parameters without defaults, which is why one is declared below.
 */
data class SegmentConfig(
    val afterOnboardingSpotEnable: Boolean,
    val customOnboardingEnable: Boolean,
    val enableFileLimit: Boolean,
    val enableImportLimit: Boolean,
    val fileLimit: Int,
    val fileLimitDuration: Int,
    val scanLimit: Int,
    val shareLimit: Int,
    val contactLimit: Int,
    val freeHighlightAndSignature: Boolean,
    val freePageNumbering: Boolean,
    val freeOCR: Boolean,
    val enableRewarded: Boolean,
    val enableNativeAd: Boolean,
    val enableShareSheet: Boolean,
    val splitShareCopy: Boolean,
    val enableWebLogin: Boolean,
    val enableLimitPopup: Boolean,
    val shareLinkEnabled: Boolean,
    val shareSheetOrderEnabled: Boolean,
    val shareSheetNewEnable: Boolean,
    val shareSheetHorizontal: Boolean,
    val partialInterSpotUnlockSessionNum: Int,
    val fullInterSpotUnlockSessionNum: Int,
    val filesCloudStorageLifetime: Int,
    val featuresIntroEnabled: Boolean,
    val featureFree: Boolean,
    val subscriptionSpots: SubscriptionSpots,
    val winBackDiscountedProduct: String,
    val settingsDiscountedProduct: String,
    val adFreeProduct: String,
    val canceledTrialSpotEnable: Boolean,
    val libraryModeName: LibraryModeName,
    val onBoardingVariant: OnBoardingVariant
) {

    /**
     * Builds a full preset with no arguments by handing every value to the primary constructor, so
     * SegmentConfig() compiles even though no parameter has a default. It shares the limits with
     * DEFAULT: fileLimit 3, scanLimit 10, shareLimit 5 and contactLimit 3. It also shares the
     * three product IDs, the library mode and the lifetime value. It differs elsewhere: highlight
     * and signature, OCR, native ads, share-sheet order, the new share sheet, the horizontal share
     * sheet and the features intro are all off here but on in DEFAULT. Web login is on here but
     * off in DEFAULT. The session counts are 5 and 7 here instead of 1 and 1, and the onboarding
     * variant is Intro rather than IntroWithSkip. The spot entries carry no names, so only their
     * order tells them apart. The second entry here is Subscribe_now with a different product than
     * DEFAULT's second entry.
     */
    constructor() : this(
        afterOnboardingSpotEnable = false,
        customOnboardingEnable = true,
        enableFileLimit = true,
        enableImportLimit = true,
        fileLimit = 3,
        fileLimitDuration = 0,
        scanLimit = 10,
        shareLimit = 5,
        contactLimit = 3,
        freeHighlightAndSignature = false,
        freePageNumbering = false,
        freeOCR = false,
        enableRewarded = false,
        enableNativeAd = false,
        enableShareSheet = true,
        splitShareCopy = false,
        enableWebLogin = true,
        enableLimitPopup = true,
        shareLinkEnabled = true,
        shareSheetOrderEnabled = false,
        shareSheetNewEnable = false,
        shareSheetHorizontal = false,
        partialInterSpotUnlockSessionNum = 5,
        fullInterSpotUnlockSessionNum = 7,
        filesCloudStorageLifetime = 172800,
        featuresIntroEnabled = false,
        featureFree = false,
        SubscriptionSpots(
            SubscriptionSpot(
                SubscriptionScreen.ExplanationOffer, CallToActionButtonName.Continue,
                arrayOf("com.brivirel.scanner.app.01m_03dt_0699")
            ),
            SubscriptionSpot(
                SubscriptionScreen.ExplanationOffer, CallToActionButtonName.Subscribe_now,
                arrayOf("com.brivirel.scanner.app.01y_0999_lto")
            ),
            SubscriptionSpot(
                SubscriptionScreen.TrialCheck, CallToActionButtonName.Continue,
                arrayOf(
                    "com.brivirel.scanner.app.01m_03dt_0699",
                    "com.brivirel.scanner.app.01m_0699"
                )
            ),
            SubscriptionSpot(
                SubscriptionScreen.TrialSwitchCompactV1, CallToActionButtonName.Continue,
                arrayOf(
                    "com.brivirel.scanner.app.01m_03dt_0699",
                    "com.brivirel.scanner.app.01m_0699"
                )
            ),
            SubscriptionSpot(
                SubscriptionScreen.LimitPopup, CallToActionButtonName.Continue,
                arrayOf(
                    "com.brivirel.scanner.app.01m_03dt_0699",
                    "com.brivirel.scanner.app.01m_0699"
                )
            ),
            SubscriptionSpot(
                SubscriptionScreen.TrialSwitchCompactV1, CallToActionButtonName.Continue,
                arrayOf(
                    "com.brivirel.scanner.app.01m_03dt_0699",
                    "com.brivirel.scanner.app.01m_0699"
                )
            ),
            SubscriptionSpot(
                SubscriptionScreen.TrialSwitchCompactV1, CallToActionButtonName.Continue,
                arrayOf(
                    "com.brivirel.scanner.app.01m_03dt_0699",
                    "com.brivirel.scanner.app.01m_0699"
                )
            ),
            SubscriptionSpot(
                SubscriptionScreen.TrialSwitchCompactV1, CallToActionButtonName.Continue,
                arrayOf(
                    "com.brivirel.scanner.app.01m_03dt_0699",
                    "com.brivirel.scanner.app.01m_0699"
                )
            ),
            SubscriptionSpot(
                SubscriptionScreen.TrialSwitchCompactV1, CallToActionButtonName.Continue,
                arrayOf(
                    "com.brivirel.scanner.app.01m_03dt_0699",
                    "com.brivirel.scanner.app.01m_0699"
                )
            ),
            SubscriptionSpot(
                SubscriptionScreen.TrialCheck, CallToActionButtonName.Continue,
                arrayOf(
                    "com.brivirel.scanner.app.01m_03dt_0699",
                    "com.brivirel.scanner.app.01m_0699"
                )
            ),
            SubscriptionSpot(
                SubscriptionScreen.TrialCheck, CallToActionButtonName.Continue,
                arrayOf(
                    "com.brivirel.scanner.app.01m_03dt_0699",
                    "com.brivirel.scanner.app.01m_0699"
                )
            ),
            SubscriptionSpot(
                SubscriptionScreen.TrialSwitchCompactV1, CallToActionButtonName.Continue,
                arrayOf(
                    "com.brivirel.scanner.app.01m_03dt_0699",
                    "com.brivirel.scanner.app.01m_0699"
                )
            ),
            SubscriptionSpot(
                SubscriptionScreen.TrialSwitchCompactV1, CallToActionButtonName.Continue,
                arrayOf(
                    "com.brivirel.scanner.app.01m_03dt_0699",
                    "com.brivirel.scanner.app.01m_0699"
                )
            ),
            SubscriptionSpot(
                SubscriptionScreen.WinBackCancel, CallToActionButtonName.Resubscribe,
                arrayOf("com.brivirel.scanner.app.01y_3999")
            ),
            SubscriptionSpot(
                SubscriptionScreen.WinBackCancel, CallToActionButtonName.Resubscribe,
                arrayOf("com.brivirel.scanner.app.01m_0199")
            ),
            SubscriptionSpot(
                SubscriptionScreen.WinBackCancel, CallToActionButtonName.Resubscribe,
                arrayOf("com.brivirel.scanner.app.03m_0399")
            ),
            SubscriptionSpot(
                SubscriptionScreen.WinBackCancel, CallToActionButtonName.Resubscribe,
                arrayOf("com.brivirel.scanner.app.03m_0399")
            ),
            SubscriptionSpot(
                SubscriptionScreen.WinBackCancel, CallToActionButtonName.Resubscribe,
                arrayOf("com.brivirel.scanner.app.01y_0499")
            ),
            SubscriptionSpot(
                SubscriptionScreen.TrialSwitchCompactV1, CallToActionButtonName.Continue,
                arrayOf(
                    "com.brivirel.scanner.app.01m_03dt_0699",
                    "com.brivirel.scanner.app.01m_0699"
                )
            ),
            SubscriptionSpot(
                SubscriptionScreen.TrialSwitchCompactV1, CallToActionButtonName.Continue,
                arrayOf(
                    "com.brivirel.scanner.app.01m_03dt_0699",
                    "com.brivirel.scanner.app.01m_0699"
                )
            ),
            SubscriptionSpot(
                SubscriptionScreen.TrialSwitchCompactV1, CallToActionButtonName.Continue,
                arrayOf(
                    "com.brivirel.scanner.app.01m_03dt_0699",
                    "com.brivirel.scanner.app.01m_0699"
                )
            ),
            SubscriptionSpot(
                SubscriptionScreen.TrialCheck, CallToActionButtonName.Continue,
                arrayOf(
                    "com.brivirel.scanner.app.01m_03dt_0699",
                    "com.brivirel.scanner.app.01m_0699"
                )
            ),
            SubscriptionSpot(
                SubscriptionScreen.TrialSwitchCompactV1, CallToActionButtonName.Continue,
                arrayOf(
                    "com.brivirel.scanner.app.01m_03dt_0699",
                    "com.brivirel.scanner.app.01m_0699"
                )
            ),
            SubscriptionSpot(
                SubscriptionScreen.TrialSwitchCompactV1, CallToActionButtonName.Continue,
                arrayOf(
                    "com.brivirel.scanner.app.01m_03dt_0699",
                    "com.brivirel.scanner.app.01m_0699"
                )
            ),
            SubscriptionSpot(
                SubscriptionScreen.TrialCheck, CallToActionButtonName.Continue,
                arrayOf(
                    "com.brivirel.scanner.app.01m_03dt_0699",
                    "com.brivirel.scanner.app.01m_0699"
                )
            ),
            SubscriptionSpot(
                SubscriptionScreen.TrialSwitchCompactV1, CallToActionButtonName.Continue,
                arrayOf(
                    "com.brivirel.scanner.app.01m_03dt_0699",
                    "com.brivirel.scanner.app.01m_0699"
                )
            ),
            SubscriptionSpot(
                SubscriptionScreen.TrialSwitchCompactV1, CallToActionButtonName.Continue,
                arrayOf(
                    "com.brivirel.scanner.app.01m_03dt_0699",
                    "com.brivirel.scanner.app.01m_0699"
                )
            ),
            SubscriptionSpot(
                SubscriptionScreen.TrialSwitchCompactV1, CallToActionButtonName.Continue,
                arrayOf(
                    "com.brivirel.scanner.app.01m_03dt_0699",
                    "com.brivirel.scanner.app.01m_0699"
                )
            ),
            SubscriptionSpot(
                SubscriptionScreen.TrialSwitchCompactV1, CallToActionButtonName.Continue,
                arrayOf(
                    "com.brivirel.scanner.app.01m_03dt_0699",
                    "com.brivirel.scanner.app.01m_0699"
                )
            ),
            SubscriptionSpot(
                SubscriptionScreen.TrialSwitchCompactV1, CallToActionButtonName.Continue,
                arrayOf(
                    "com.brivirel.scanner.app.01m_03dt_0699",
                    "com.brivirel.scanner.app.01m_0699"
                )
            ),
            SubscriptionSpot(
                SubscriptionScreen.TrialSwitchCompactV1, CallToActionButtonName.Continue,
                arrayOf(
                    "com.brivirel.scanner.app.01m_03dt_0699",
                    "com.brivirel.scanner.app.01m_0699"
                )
            ),
        ),
        winBackDiscountedProduct = "com.brivirel.scanner.app.01m_03dt_0699",
        settingsDiscountedProduct = "com.brivirel.scanner.app.01y_1499",
        adFreeProduct = "com.brivirel.scanner.app.01m_03dt_0699",
        canceledTrialSpotEnable = false,
        libraryModeName = LibraryModeName.Default,
        onBoardingVariant = OnBoardingVariant.Intro
    )

    /**
     * Holds the shared DEFAULT preset. A companion object's properties are initialized when the
     * companion is first initialized, so DEFAULT is built once and every reader then gets that
     * same instance. Its spot list is not the constructor's list. The second entry uses Continue
     * with the same product as the first entry instead of Subscribe_now. Two entries use
     * TrialCheckText, which the constructor's list never uses, and one TrialCheck entry offers
     * only a single product where its neighbours offer two. Edits to one preset's spot list do not
     * carry over to the other.
     */
    companion object {
        // JvmField makes Java see DEFAULT as a static field on SegmentConfig itself, read as
        // SegmentConfig.DEFAULT, rather than through a getter on the Companion object. Since every
        // caller reads the same instance, a variant should be made with copy(...) on DEFAULT
        // rather than by restating every argument. A changed value then applies only to the copy.
        @JvmField
        val DEFAULT = SegmentConfig(
            afterOnboardingSpotEnable = false,
            customOnboardingEnable = true,
            enableFileLimit = true,
            enableImportLimit = true,
            fileLimit = 3,
            fileLimitDuration = 0,
            scanLimit = 10,
            shareLimit = 5,
            contactLimit = 3,
            freeHighlightAndSignature = true,
            freePageNumbering = false,
            freeOCR = true,
            enableRewarded = false,
            enableNativeAd = true,
            enableShareSheet = true,
            splitShareCopy = false,
            enableWebLogin = false,
            enableLimitPopup = true,
            shareLinkEnabled = true,
            shareSheetOrderEnabled = true,
            shareSheetNewEnable = true,
            shareSheetHorizontal = true,
            partialInterSpotUnlockSessionNum = 1,
            fullInterSpotUnlockSessionNum = 1,
            filesCloudStorageLifetime = 172800,
            featuresIntroEnabled = true,
            featureFree = false,
            SubscriptionSpots(
                SubscriptionSpot(
                    SubscriptionScreen.ExplanationOffer, CallToActionButtonName.Continue,
                    arrayOf("com.brivirel.scanner.app.01m_03dt_0699")
                ),
                SubscriptionSpot(
                    SubscriptionScreen.ExplanationOffer, CallToActionButtonName.Continue,
                    arrayOf("com.brivirel.scanner.app.01m_03dt_0699")
                ),
                SubscriptionSpot(
                    SubscriptionScreen.TrialCheck, CallToActionButtonName.Continue,
                    arrayOf(
                        "com.brivirel.scanner.app.01m_03dt_0699",
                        "com.brivirel.scanner.app.01m_0699"
                    )
                ),
                SubscriptionSpot(
                    SubscriptionScreen.TrialSwitchCompactV1, CallToActionButtonName.Continue,
                    arrayOf(
                        "com.brivirel.scanner.app.01m_03dt_0699",
                        "com.brivirel.scanner.app.01m_0699"
                    )
                ),
                SubscriptionSpot(
                    SubscriptionScreen.LimitPopup, CallToActionButtonName.Continue,
                    arrayOf(
                        "com.brivirel.scanner.app.01m_03dt_0699",
                        "com.brivirel.scanner.app.01m_0699"
                    )
                ),
                SubscriptionSpot(
                    SubscriptionScreen.TrialSwitchCompactV1, CallToActionButtonName.Continue,
                    arrayOf(
                        "com.brivirel.scanner.app.01m_03dt_0699",
                        "com.brivirel.scanner.app.01m_0699"
                    )
                ),
                SubscriptionSpot(
                    SubscriptionScreen.TrialCheckText, CallToActionButtonName.Continue,
                    arrayOf(
                        "com.brivirel.scanner.app.01m_03dt_0699",
                        "com.brivirel.scanner.app.01m_0699"
                    )
                ),
                SubscriptionSpot(
                    SubscriptionScreen.TrialCheckText, CallToActionButtonName.Continue,
                    arrayOf(
                        "com.brivirel.scanner.app.01m_03dt_0699",
                        "com.brivirel.scanner.app.01m_0699"
                    )
                ),
                SubscriptionSpot(
                    SubscriptionScreen.TrialCheck, CallToActionButtonName.Continue,
                    arrayOf("com.brivirel.scanner.app.01m_0699")
                ),
                SubscriptionSpot(
                    SubscriptionScreen.TrialCheck, CallToActionButtonName.Continue,
                    arrayOf(
                        "com.brivirel.scanner.app.01m_03dt_0699",
                        "com.brivirel.scanner.app.01m_0699"
                    )
                ),
                SubscriptionSpot(
                    SubscriptionScreen.TrialCheck, CallToActionButtonName.Continue,
                    arrayOf(
                        "com.brivirel.scanner.app.01m_03dt_0699",
                        "com.brivirel.scanner.app.01m_0699"
                    )
                ),
                SubscriptionSpot(
                    SubscriptionScreen.TrialSwitchCompactV1, CallToActionButtonName.Continue,
                    arrayOf(
                        "com.brivirel.scanner.app.01m_03dt_0699",
                        "com.brivirel.scanner.app.01m_0699"
                    )
                ),
                SubscriptionSpot(
                    SubscriptionScreen.TrialSwitchCompactV1, CallToActionButtonName.Continue,
                    arrayOf(
                        "com.brivirel.scanner.app.01m_03dt_0699",
                        "com.brivirel.scanner.app.01m_0699"
                    )
                ),
                SubscriptionSpot(
                    SubscriptionScreen.WinBackCancel, CallToActionButtonName.Resubscribe,
                    arrayOf("com.brivirel.scanner.app.01y_3999")
                ),
                SubscriptionSpot(
                    SubscriptionScreen.WinBackCancel, CallToActionButtonName.Resubscribe,
                    arrayOf("com.brivirel.scanner.app.01m_0199")
                ),
                SubscriptionSpot(
                    SubscriptionScreen.WinBackCancel, CallToActionButtonName.Resubscribe,
                    arrayOf("com.brivirel.scanner.app.03m_0399")
                ),
                SubscriptionSpot(
                    SubscriptionScreen.WinBackCancel, CallToActionButtonName.Resubscribe,
                    arrayOf("com.brivirel.scanner.app.03m_0399")
                ),
                SubscriptionSpot(
                    SubscriptionScreen.WinBackCancel, CallToActionButtonName.Resubscribe,
                    arrayOf("com.brivirel.scanner.app.01y_0499")
                ),
                SubscriptionSpot(
                    SubscriptionScreen.TrialCheck, CallToActionButtonName.Continue,
                    arrayOf(
                        "com.brivirel.scanner.app.01m_03dt_0699",
                        "com.brivirel.scanner.app.01m_0699"
                    )
                ),
                SubscriptionSpot(
                    SubscriptionScreen.TrialSwitchCompactV1, CallToActionButtonName.Continue,
                    arrayOf(
                        "com.brivirel.scanner.app.01m_03dt_0699",
                        "com.brivirel.scanner.app.01m_0699"
                    )
                ),
                SubscriptionSpot(
                    SubscriptionScreen.TrialSwitchCompactV1, CallToActionButtonName.Continue,
                    arrayOf(
                        "com.brivirel.scanner.app.01m_03dt_0699",
                        "com.brivirel.scanner.app.01m_0699"
                    )
                ),
                SubscriptionSpot(
                    SubscriptionScreen.TrialCheck, CallToActionButtonName.Continue,
                    arrayOf(
                        "com.brivirel.scanner.app.01m_03dt_0699",
                        "com.brivirel.scanner.app.01m_0699"
                    )
                ),
                SubscriptionSpot(
                    SubscriptionScreen.TrialSwitchCompactV1, CallToActionButtonName.Continue,
                    arrayOf(
                        "com.brivirel.scanner.app.01m_03dt_0699",
                        "com.brivirel.scanner.app.01m_0699"
                    )
                ),
                SubscriptionSpot(
                    SubscriptionScreen.TrialSwitchCompactV1, CallToActionButtonName.Continue,
                    arrayOf(
                        "com.brivirel.scanner.app.01m_03dt_0699",
                        "com.brivirel.scanner.app.01m_0699"
                    )
                ),
                SubscriptionSpot(
                    SubscriptionScreen.TrialCheck, CallToActionButtonName.Continue,
                    arrayOf(
                        "com.brivirel.scanner.app.01m_03dt_0699",
                        "com.brivirel.scanner.app.01m_0699"
                    )
                ),
                SubscriptionSpot(
                    SubscriptionScreen.TrialSwitchCompactV1, CallToActionButtonName.Continue,
                    arrayOf(
                        "com.brivirel.scanner.app.01m_03dt_0699",
                        "com.brivirel.scanner.app.01m_0699"
                    )
                ),
                SubscriptionSpot(
                    SubscriptionScreen.TrialSwitchCompactV1, CallToActionButtonName.Continue,
                    arrayOf(
                        "com.brivirel.scanner.app.01m_03dt_0699",
                        "com.brivirel.scanner.app.01m_0699"
                    )
                ),
                SubscriptionSpot(
                    SubscriptionScreen.TrialSwitchCompactV1, CallToActionButtonName.Continue,
                    arrayOf(
                        "com.brivirel.scanner.app.01m_03dt_0699",
                        "com.brivirel.scanner.app.01m_0699"
                    )
                ),
                SubscriptionSpot(
                    SubscriptionScreen.TrialSwitchCompactV1, CallToActionButtonName.Continue,
                    arrayOf(
                        "com.brivirel.scanner.app.01m_03dt_0699",
                        "com.brivirel.scanner.app.01m_0699"
                    )
                ),
                SubscriptionSpot(
                    SubscriptionScreen.TrialSwitchCompactV1, CallToActionButtonName.Continue,
                    arrayOf(
                        "com.brivirel.scanner.app.01m_03dt_0699",
                        "com.brivirel.scanner.app.01m_0699"
                    )
                ),
                SubscriptionSpot(
                    SubscriptionScreen.TrialSwitchCompactV1, CallToActionButtonName.Continue,
                    arrayOf(
                        "com.brivirel.scanner.app.01m_03dt_0699",
                        "com.brivirel.scanner.app.01m_0699"
                    )
                ),
            ),
            winBackDiscountedProduct = "com.brivirel.scanner.app.01m_03dt_0699",
            settingsDiscountedProduct = "com.brivirel.scanner.app.01y_1499",
            adFreeProduct = "com.brivirel.scanner.app.01m_03dt_0699",
            canceledTrialSpotEnable = false,
            libraryModeName = LibraryModeName.Default,
            onBoardingVariant = OnBoardingVariant.IntroWithSkip
        )
    }
}
