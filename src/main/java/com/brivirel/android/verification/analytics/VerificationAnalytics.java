package com.brivirel.android.verification.analytics;

import com.brivirel.android.verification.data.Verification;
import com.brivirel.android.verification.data.VerificationResult;

/**
 * Picks the purchase verification that the analytics track (null: none, a free user).
 */
public interface VerificationAnalytics {
    Verification getVerificationToTrack(VerificationResult result);
}
