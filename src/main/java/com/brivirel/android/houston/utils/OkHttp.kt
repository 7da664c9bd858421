/*
 * Turns an OkHttp call into a suspending call. It enqueues the request, resumes with the response
 * or the IOException, and cancels the HTTP call when the coroutine is cancelled.
 */
package com.brivirel.android.houston.utils

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun Call.await(): Response = suspendCancellableCoroutine { continuation ->

    val callback = object : Callback {
        override fun onFailure(call: Call, e: IOException) {
            // Don't bother with resuming the continuation if it is already cancelled.
            if (continuation.isCancelled) return
            continuation.resumeWithException(e)
        }

        override fun onResponse(call: Call, response: Response) {
            // If the coroutine is cancelled before this resume takes effect, the lambda closes the
            // response so its body is not leaked.
            continuation.resume(response) { response.close() }
        }
    }

    enqueue(callback)

    continuation.invokeOnCancellation {
        try {
            // Errors from cancel are swallowed so that the cancellation handler never throws.
            cancel()
        } catch (ex: Throwable) {
            //Ignore cancel exception
        }
    }
}
