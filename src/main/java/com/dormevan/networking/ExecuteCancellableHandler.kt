/*
 * Cancels the held OkHttp call when invoked with any cause, ignoring anything cancel throws.
 */
package com.dormevan.networking

import okhttp3.Call

private class ExecuteCancellableHandler(val call: Call) : (Throwable) -> Unit {
    override fun invoke(cause: Throwable) {
        try {
            call.cancel()
        } catch (err: Throwable) {
            // ...silent
        }
    }
}
