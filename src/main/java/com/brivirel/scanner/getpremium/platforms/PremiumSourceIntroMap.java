/*
 * Builds, once when the class loads, a table indexed by PremiumSource ordinal that gives four
 * sources a case number: FeatureIntroduction 1, Onboarding 2, AfterOnboarding 3, IntroScreen 4.
 * Every other source reads 0.
 */
package com.brivirel.scanner.getpremium.platforms;

import com.brivirel.scanner.analytics.event.PremiumSource;

// Maps PremiumSource ordinals to switch case indexes.
public abstract class PremiumSourceIntroMap {
    public static final int[] $SwitchMap$com$brivirel$scanner$analytics$event$PremiumSource;

    static {
        int[] ordinals = new int[PremiumSource.values().length];
        // A NoSuchFieldError from a missing constant is caught, so that slot stays 0 instead of
        // failing class initialization.
        try {
            ordinals[PremiumSource.FeatureIntroduction.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[PremiumSource.Onboarding.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[PremiumSource.AfterOnboarding.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[PremiumSource.IntroScreen.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$brivirel$scanner$analytics$event$PremiumSource = ordinals;
    }
}
