/*
 * Abstract base that carries one immutable integer quantity for subclasses.
 */
package com.brivirel.android.verification.data;

public abstract class QuantityHolder {

    public final int value;

    public QuantityHolder(int value) {
        this.value = value;
    }
}
