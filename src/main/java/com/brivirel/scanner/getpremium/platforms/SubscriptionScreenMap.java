/*
 * Builds a lookup from SubscriptionScreen ordinal to case number, giving eight screens 1 to 8 in
 * listed order, from WinBackCancel 1 to LimitPopup 8. Any other screen stays 0 and matches no
 * numbered case.
 */
package com.brivirel.scanner.getpremium.platforms;

import com.brivirel.scanner.abTest.SubscriptionScreen;

// Maps SubscriptionScreen ordinals to switch case indexes.
public abstract class SubscriptionScreenMap {
    public static final int[] $SwitchMap$com$brivirel$scanner$abTest$SubscriptionScreen;

    static {
        // One slot per SubscriptionScreen constant, so any ordinal is a valid index.
        int[] ordinals = new int[SubscriptionScreen.values().length];
        // A constant missing at run time raises NoSuchFieldError, which is caught per entry so
        // only that slot stays 0.
        try {
            ordinals[SubscriptionScreen.WinBackCancel.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[SubscriptionScreen.ExplanationOffer.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[SubscriptionScreen.TrialCheck.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[SubscriptionScreen.TrialCheckText.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[SubscriptionScreen.TrialCheckRight.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[SubscriptionScreen.TrialCheckRightText.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[SubscriptionScreen.TrialSwitchCompactV1.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[SubscriptionScreen.LimitPopup.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$brivirel$scanner$abTest$SubscriptionScreen = ordinals;
    }
}
