package com.dormevan.theirs.installreferrer

import android.os.RemoteException
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import com.dormevan.core.functional.EitherError
import com.dormevan.core.functional.EitherSuccess
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref

/**
 * Callback handler for Install Referrer API responses
 *
 * @property resumed Reference to track if callback has already been invoked
 * @property client The InstallReferrerClient to disconnect after retrieving data
 * @property continuation The continuation to resume with the result
 * @property startTimeMillis The time when the install referrer request was started
 */
class InstallReferrerCallback(
    private val resumed: Ref.BooleanRef,
    private val client: InstallReferrerClient,
    private val continuation: Continuation<Any>,
    private val startTimeMillis: Long
) : InstallReferrerStateListener {
    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        // Setup and disconnection callbacks share this flag, so only the first of them resumes the
        // continuation; later calls return here.
        if (resumed.element) return
        resumed.element = true

        if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
            // Successfully connected to Install Referrer service
            var returnedElement: ReferrerDetails? = null
            // A RemoteException or IllegalStateException leaves returnedElement null, which is
            // reported as InstallReferrerDetailsUnavailable.
            try {
                // Fetch the referrer details
                returnedElement = client.installReferrer
            } catch (e: RemoteException) {
            } catch (e: IllegalStateException) {
            }
            // Disconnect the client once the details have been requested
            client.endConnection()

            if (returnedElement != null) {
                // Elapsed time since the request began, e.g. a start of 1000 and a current time of
                // 1250 give 250 ms.
                val retrievalTime = System.currentTimeMillis() - startTimeMillis
                val data = InstallReferrerData(
                    retrievalTime = retrievalTime,
                    installReferrer = returnedElement.installReferrer,
                    installVersion = returnedElement.installVersion,
                    googlePlayInstantParam = returnedElement.googlePlayInstantParam,
                    installBeginTimestampSeconds = returnedElement.installBeginTimestampSeconds,
                    installBeginTimestampServerSeconds = returnedElement.installBeginTimestampServerSeconds,
                    referrerClickTimestampSeconds = returnedElement.referrerClickTimestampSeconds,
                    referrerClickTimestampServerSeconds = returnedElement.referrerClickTimestampServerSeconds
                )
                // Resuming an already resumed continuation throws IllegalStateException; it is
                // swallowed so this callback never throws.
                try {
                    continuation.resume(EitherSuccess(data))
                } catch (e: IllegalStateException) {
                }
            } else {
                try {
                    continuation.resume(EitherError(MissingDetails.INSTANCE))
                } catch (e: IllegalStateException) {
                }
            }
        } else {
            // The connection is ended on a failed setup too, before the response code is reported.
            client.endConnection()
            try {
                continuation.resume(EitherError(SetupError(responseCode)))
            } catch (e: IllegalStateException) {
            }
        }
    }

    /**
     * Once setup has resumed the continuation, a later disconnection is ignored.
     */
    override fun onInstallReferrerServiceDisconnected() {
        if (resumed.element) return
        resumed.element = true

        try {
            continuation.resume(EitherError(ServiceDisconnected.INSTANCE))
        } catch (e: IllegalStateException) {
        }
    }
}
