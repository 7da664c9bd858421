/*
 * Holds the process-wide verification result stream; each new subscriber immediately receives the
 * latest result, if there is one.
 */
package com.brivirel.android.transaction.manager.core;

import com.brivirel.android.verification.data.VerificationResult;

import io.reactivex.subjects.BehaviorSubject;

public abstract class EventBus {
    public static final BehaviorSubject<VerificationResult> verificationResults = BehaviorSubject.create();
}
