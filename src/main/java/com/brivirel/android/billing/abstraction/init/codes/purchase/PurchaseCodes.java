/*
 * Declares an empty interface that has no members and serves only as a type.
 */
package com.brivirel.android.billing.abstraction.init.codes.purchase;

public interface PurchaseCodes {
}
