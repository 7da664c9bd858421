/*
 * Builds a lookup from each PremiumVisualState ordinal to a fixed case number, 1 for INACTIVE
 * through 6 for ON_GRACE, for switch statements over that enum.
 */
package com.brivirel.scanner.settings.premium;

public abstract class PremiumVisualStateMapping {
    public static final int[] $SwitchMap$com$brivirel$scanner$settings$premium$PremiumVisualState;

    static {
        int[] is = new int[PremiumVisualState.values().length];
        // Each entry is guarded on its own, so a constant missing at runtime leaves only its slot
        // at 0 while the others still load.
        try {
            is[PremiumVisualState.INACTIVE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[PremiumVisualState.CANCELLED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[PremiumVisualState.ON_PAUSE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[PremiumVisualState.ON_HOLD.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[PremiumVisualState.ACTIVE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            is[PremiumVisualState.ON_GRACE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$brivirel$scanner$settings$premium$PremiumVisualState = is;
    }
}
