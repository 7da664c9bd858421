/*
 * Builds, once when the class loads, a lookup from PremiumSource ordinal to a case number. It
 * gives 34 listed sources the numbers 1 to 34 in the order they appear here, not in ordinal order.
 * A switch over a PremiumSource reads this array at the source's ordinal; any source not in the
 * list keeps the default 0, which matches none of the numbered cases. The numbers belong to this
 * table alone: PremiumSourceIntroMap gives FeatureIntroduction 1 while this table gives it 25, so
 * a case index from one table cannot be used with the other.
 */
package com.brivirel.scanner.getpremium.platforms;

import com.brivirel.scanner.analytics.event.PremiumSource;

// Maps PremiumSource ordinals to switch case indexes.
public abstract class PremiumSourceMap {
    /**
     * Indexed by PremiumSource.ordinal(); a value of 0 means the source has no assigned case.
     */
    public static final int[] $SwitchMap$com$brivirel$scanner$analytics$event$PremiumSource;

    static {
        // Sized from values().length, so every ordinal of the enum is a valid index and starts at
        // 0.
        int[] ordinals = new int[PremiumSource.values().length];
        // Each assignment has its own try block, so a constant missing at run time throws
        // NoSuchFieldError only for that entry. Its slot stays 0 while the other entries still
        // load.
        try {
            ordinals[PremiumSource.Onboarding.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[PremiumSource.IntroScreen.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[PremiumSource.AfterOnboarding.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[PremiumSource.OCR.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[PremiumSource.ImportLimit.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[PremiumSource.FileLimit.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[PremiumSource.ScanLimit.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[PremiumSource.ShareLimit.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[PremiumSource.ContactLimit.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[PremiumSource.Banner.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[PremiumSource.Signature.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[PremiumSource.Highlight.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[PremiumSource.AppMessageOne.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[PremiumSource.AppMessageThree.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[PremiumSource.DeeplinkScroll.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        // CancelledTrial and the four CanceledSurvey sources that follow take consecutive numbers
        // 16 to 20; the survey ones are the sources CancelSurveyClickListener starts.
        try {
            ordinals[PremiumSource.CancelledTrial.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[PremiumSource.CanceledSurveyExpensive.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[PremiumSource.CanceledSurveyFoundBetterService.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[PremiumSource.CanceledSurveyNotNeed.ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[PremiumSource.CanceledSurveyOther.ordinal()] = 20;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[PremiumSource.Settings.ordinal()] = 21;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[PremiumSource.NativeAd.ordinal()] = 22;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[PremiumSource.PromoPage.ordinal()] = 23;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[PremiumSource.PageNumbering.ordinal()] = 24;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[PremiumSource.FeatureIntroduction.ordinal()] = 25;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[PremiumSource.MultiScan.ordinal()] = 26;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[PremiumSource.ReCropMultiPage.ordinal()] = 27;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[PremiumSource.DocumentPassword.ordinal()] = 28;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[PremiumSource.ShareLink.ordinal()] = 29;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[PremiumSource.ShareTxt.ordinal()] = 30;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[PremiumSource.ShareEditablePDF.ordinal()] = 31;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[PremiumSource.HDMode.ordinal()] = 32;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[PremiumSource.HDModeSettings.ordinal()] = 33;
        } catch (NoSuchFieldError e) {}
        // AppOpened is the last entry, so 34 is the highest case number this table produces.
        try {
            ordinals[PremiumSource.AppOpened.ordinal()] = 34;
        } catch (NoSuchFieldError e) {}
        // The field is assigned after all entries are written, and class initialization completes
        // before any reader sees it, so the table is never seen half filled.
        $SwitchMap$com$brivirel$scanner$analytics$event$PremiumSource = ordinals;
    }
}
