package com.dormevan.networking

import okhttp3.Call

/**
 * Cancels [call], ignoring any error thrown while cancelling.
 */
internal class CallCanceller(
    private val call: Call
): (Throwable?) -> Unit {

    /**
     * The throwable argument is unused; the call is cancelled regardless.
     */
    override fun invoke(throwable: Throwable?) {
        runCatching { call.cancel() }
    }

}
