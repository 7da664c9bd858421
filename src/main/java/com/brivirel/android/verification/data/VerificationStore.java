/*
 * Defines VerificationStore with shared "google" and "huawei" instances; other store names can be
 * built through the public constructor.
 */
package com.brivirel.android.verification.data;

public final class VerificationStore extends VerificationStoreBase {
    public static final VerificationStore google = new VerificationStore("google");
    public static final VerificationStore huawei = new VerificationStore("huawei");

    public VerificationStore(String str) {
        super(str);
    }
}
