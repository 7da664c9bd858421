/*
 * Suspending wrappers move blocking OkHttp response closing and body reading onto the IO
 * dispatcher, so the calling thread does not block.
 */
package com.brivirel.android.houston.network

import androidx.annotation.WorkerThread
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Response
import okhttp3.ResponseBody

@WorkerThread
suspend fun Response.closeAsync(): Unit = withContext(Dispatchers.IO) {
    close()
}

@WorkerThread
suspend fun ResponseBody.stringAsync(): String = withContext(Dispatchers.IO) {
    string()
}
