/*
 * Contract for a preferences tracker that is initialized with a Context and VerificationAnalytics
 * and is given VerificationResults through updateStatus.
 */
package com.brivirel.android.transaction.manager.analytics.tracker.preferences;

import android.content.Context;

import com.brivirel.android.verification.analytics.VerificationAnalytics;
import com.brivirel.android.verification.data.VerificationResult;

public interface PreferencesTracker {
    void init(Context context, VerificationAnalytics verificationAnalytics);

    void updateStatus(VerificationResult verificationResult);
}
