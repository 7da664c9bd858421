/*
 * Builds a table that maps each PlayfulVariant ordinal to a case number: ALIGHT to 1, SPLICE to 2,
 * REMINI to 3. Any other constant maps to 0.
 */
package com.dormevan.uicomponent.paywall.playful.internal.ui.screens;

import com.dormevan.uicomponent.paywall.playful.PlayfulVariant;

public abstract class PlayfulVariantSwitchMap {
    public static final int[] $SwitchMap$com$dormevan$uicomponent$paywall$playful$PlayfulVariant;

    static {
        // Sized to the enum's constant count, so every ordinal is a valid index.
        int[] mapping = new int[PlayfulVariant.values().length];
        // If a constant is missing at run time, NoSuchFieldError skips its entry and leaves it 0.
        try {
            mapping[PlayfulVariant.ALIGHT.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            mapping[PlayfulVariant.SPLICE.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            mapping[PlayfulVariant.REMINI.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$com$dormevan$uicomponent$paywall$playful$PlayfulVariant = mapping;
    }
}
