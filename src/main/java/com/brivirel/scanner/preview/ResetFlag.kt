/*
 * Schedules updateFlag on the main thread after 500 ms and returns whether the task was queued.
 */
package com.brivirel.scanner.preview

import android.os.Handler
import android.os.Looper

private suspend fun DocumentPreviewViewModel.resetFlag(): Boolean =
    Handler(Looper.getMainLooper()).postDelayed({ updateFlag() }, 500L)
