/*
 * Pairs a verification Status with the server's purchase verification result; the defaults
 * describe an unverifiable purchase with no server response.
 */
package com.brivirel.android.transaction.manager.model.data

import com.brivirel.android.transaction.manager.net.data.ServerPurchaseVerificationResult
import com.brivirel.android.verification.data.Status

internal data class InternalVerificationResult(val status: Status = Status.CANNOT_VERIFY,
                                      val serverVerificationResult: ServerPurchaseVerificationResult? = null)
