/*
 * Suspending helpers that run blocking OkHttp response closing and body reading on the IO
 * dispatcher.
 */
package com.brivirel.android.houston.network

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Response
import okhttp3.ResponseBody

internal suspend fun Response.closeAsync() = withContext(Dispatchers.IO) {
    close()
}

/**
 * Reads the whole body into memory, which consumes it, so call only once per body.
 */
internal suspend fun ResponseBody.stringAsync(): String = withContext(Dispatchers.IO) {
    string()
}
