/*
 * Builds a lookup from CloseVariant ordinal to case number, giving Base 1, BaseText 2, Right 3 and
 * RightText 4; any other variant keeps 0.
 */
package com.brivirel.scanner.getpremium.platforms.staticUi.trialSwitch;

// Maps CloseVariant ordinals to switch case indexes.
public abstract class CloseVariantMap {
    public static final int[] $SwitchMap$com$brivirel$scanner$getpremium$platforms$staticUi$trialSwitch$CloseVariant;

    static {
        int[] ordinals = new int[CloseVariant.values().length];
        // Each entry catches NoSuchFieldError on its own, so a missing constant leaves only its
        // slot at 0.
        try {
            ordinals[CloseVariant.Base.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[CloseVariant.BaseText.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[CloseVariant.Right.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[CloseVariant.RightText.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$brivirel$scanner$getpremium$platforms$staticUi$trialSwitch$CloseVariant = ordinals;
    }
}
