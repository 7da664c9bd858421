/*
 * Defines VerificationProduct with shared "premium" and "remove_ads" instances; other product ids
 * can be created through the public constructor.
 */
package com.brivirel.android.verification.data;

public final class VerificationProduct extends VerificationProductBase {
    public static final VerificationProduct premium = new VerificationProduct("premium");
    public static final VerificationProduct removeAds = new VerificationProduct("remove_ads");
    public VerificationProduct(String str) {
        super(str);
    }
}
