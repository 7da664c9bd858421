/*
 * Built at class load, this array is indexed by Status ordinal and holds 1 for VALID, 2 for
 * CANNOT_VERIFY and 0 for any other constant, so a switch can branch on stable case numbers. A
 * NoSuchFieldError for a missing constant is swallowed and leaves its slot at 0.
 */
package com.brivirel.scanner.init.transaction;

import com.brivirel.android.verification.data.Status;

// Lookup table that maps Status ordinals to switch case indices.
public abstract class StatusSwitchMap {
    public static final int[] $SwitchMap$com$brivirel$android$verification$data$Status;

    static {
        int[] ordinals = new int[Status.values().length];
        try {
            ordinals[Status.VALID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[Status.CANNOT_VERIFY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$brivirel$android$verification$data$Status = ordinals;
    }
}
