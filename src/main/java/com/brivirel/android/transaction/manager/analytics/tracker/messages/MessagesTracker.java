package com.brivirel.android.transaction.manager.analytics.tracker.messages;

import android.content.Context;

import com.brivirel.android.verification.analytics.VerificationAnalytics;
import com.brivirel.android.verification.data.VerificationResult;

/**
 * Tells the in-app messages (AM4) that the transaction manager is ready and hands them each
 * verification result. init runs first.
 */
public interface MessagesTracker {
    void init(Context context, VerificationAnalytics verificationToTrackSelector);

    void update(VerificationResult result);

    void ready();
}
