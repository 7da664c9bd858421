package com.brivirel.scanner.library

import android.content.Context

/**
 * The library's list preferences: whether the list scrolls back to its top after a re-sort.
 */
class PlusOptimizedPreferences(context: Context) {
    private val preferences = context.getSharedPreferences("PlusOptimizedPreferences", Context.MODE_PRIVATE)

    val optimizeScrollToTop: Boolean
        get() = preferences.getBoolean("optimizeScrollToTop", true)
}
