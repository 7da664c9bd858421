package com.brivirel.android.verification.analytics;

/**
 * Declares no methods.
 */
public interface VerificationAnalytics {
}
