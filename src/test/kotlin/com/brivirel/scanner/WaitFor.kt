package com.brivirel.scanner

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until [condition] holds (work posted from the view models' background coroutines), at most ~10 s (or [tries] × 10 ms), so a loaded machine does not fail it. */
fun waitFor(tries: Int = 1000, condition: () -> Boolean) {
    repeat(tries) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        Thread.sleep(10)
    }
}
