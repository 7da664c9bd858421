/*
 * Lists three purchase states as plain constants, one of them unspecified.
 */
package com.brivirel.android.bigfoot.offer;

public enum PurchaseStateProxy {
	UNSPECIFIED_STATE, PURCHASED, PENDING
}
