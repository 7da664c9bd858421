/*
 * Enumerates five premium states: none, trial, premium, grace and cancel.
 */
package com.brivirel.scanner.debug;

public enum PremiumDebugState {
    NONE,
    TRIAL,
    PREMIUM,
    GRACE,
    CANCEL
}
