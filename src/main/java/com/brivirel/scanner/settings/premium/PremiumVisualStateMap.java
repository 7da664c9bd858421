/*
 * Builds a lookup table from PremiumVisualState ordinals to the case numbers 1 to 6 used when
 * switching over that enum. The array is sized to the enum's current constant count, and each
 * entry is set in its own try, so a constant missing at runtime raises NoSuchFieldError only for
 * itself and leaves its slot at 0.
 */
package com.brivirel.scanner.settings.premium;

public abstract class PremiumVisualStateMap {
    public static final int[] $SwitchMap$com$brivirel$scanner$settings$premium$PremiumVisualState;

    static {
        int[] ordinals = new int[PremiumVisualState.values().length];
        try {
            ordinals[PremiumVisualState.INACTIVE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[PremiumVisualState.CANCELLED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[PremiumVisualState.ON_PAUSE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[PremiumVisualState.ON_HOLD.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[PremiumVisualState.ACTIVE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[PremiumVisualState.ON_GRACE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$brivirel$scanner$settings$premium$PremiumVisualState = ordinals;
    }
}
