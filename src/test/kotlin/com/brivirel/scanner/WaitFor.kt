package com.brivirel.scanner

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until [condition] holds (work posted from the view models' background coroutines), at most ~2 s (or [tries] × 10 ms). */
fun waitFor(tries: Int = 200, condition: () -> Boolean) {
    repeat(tries) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        Thread.sleep(10)
    }
}
