/*
 * Lookup table for switches over Purchase.PurchaseState, indexed by each constant's ordinal.
 */
package com.brivirel.billing.client;

import com.brivirel.android.billing.abstraction.Purchase;

/**
 * Ordinal lookup table used by switches over {@link Purchase.PurchaseState}.
 */
public abstract class PurchaseStateMap {
    /**
     * PENDING maps to 1 and PURCHASED to 2; every other state stays at 0.
     */
    public static final int[] $SwitchMap$com$brivirel$android$billing$abstraction$Purchase$PurchaseState;

    static {
        // Sized from the runtime enum, so each ordinal has a slot.
        int[] states = new int[Purchase.PurchaseState.values().length];
        try {
            states[Purchase.PurchaseState.PENDING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            states[Purchase.PurchaseState.PURCHASED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$brivirel$android$billing$abstraction$Purchase$PurchaseState = states;
    }
}
