/*
 * Holds one RedeemGiftCodeActivity reference, fixed when the holder is constructed.
 */
package com.dormevan.oracle.secretmenu;

public final class RedeemGiftCodeActivityHolder {
    public final RedeemGiftCodeActivity activity;

    public RedeemGiftCodeActivityHolder(final RedeemGiftCodeActivity activity) {
        this.activity = activity;
    }
}
