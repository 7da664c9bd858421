/*
 * Declares HoustonListener2, an interface with no members to implement.
 */
package com.brivirel.android.houston;

public interface HoustonListener2 {
}
