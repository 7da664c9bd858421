/*
 * Empty abstract type with no members of its own.
 */
package com.brivirel.android.verification.data;

public abstract class VerificationItem {
}
