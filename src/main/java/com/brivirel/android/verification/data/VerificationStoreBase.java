/*
 * Base type storing a store name string from subclasses; it is not null-checked.
 */
package com.brivirel.android.verification.data;

public abstract class VerificationStoreBase {
    public final String name;

    public VerificationStoreBase(String str) {
        this.name = str;
    }
}
