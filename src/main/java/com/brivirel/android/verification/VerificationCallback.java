/*
 * Single-method callback that receives a VerificationResult through onResult.
 */
package com.brivirel.android.verification;

import com.brivirel.android.verification.data.VerificationResult;

public interface VerificationCallback {
    void onResult(VerificationResult result);
}
