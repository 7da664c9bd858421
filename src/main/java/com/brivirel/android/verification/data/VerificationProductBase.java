/*
 * Base type storing the productId string given by subclasses; it is not null-checked.
 */
package com.brivirel.android.verification.data;

public abstract class VerificationProductBase {
    public final String productId;

    public VerificationProductBase(String str) {
        this.productId = str;
    }
}
