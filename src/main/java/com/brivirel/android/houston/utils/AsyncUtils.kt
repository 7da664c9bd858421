/*
 * Coroutine helpers: await suspends until an OkHttp call finishes through a callback, and the
 * AssetManager helpers read or probe an asset on the IO dispatcher.
 */
package com.brivirel.android.houston.utils

import android.content.res.AssetManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import okhttp3.Call
import okhttp3.Response

/** Awaits execution of [okhttp3.Call]. */
internal suspend fun Call.await(): Response =
    suspendCancellableCoroutine { cont ->
        enqueue(ContinuationCallback(cont, 0))
        // Cancelling the awaiting coroutine also cancels the HTTP call.
        cont.invokeOnCancellation { cancel() }
    }

suspend fun AssetManager.readAsString(
    path: String
): String = withContext(Dispatchers.IO) {
    open(path).bufferedReader().use { it.readText() }
}

suspend fun AssetManager.checkFileExists(
    path: String
) {
    withContext(Dispatchers.IO) {
        // open throws when the asset is missing, so this returns normally only if the file exists.
        open(path).close()
    }
}
