package com.dormevan.pico.domain

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Calls [onChange] whenever the segments that [segments] emits differ from the last ones
 * received, which are kept across runs.
 */
internal class SegmentChangeNotifier(
    context: Context,
    private val segments: Flow<Map<String, Any?>>,
    private val onChange: () -> Unit,
) {
    private val preferences = context.getSharedPreferences("pico_segments", Context.MODE_PRIVATE)

    fun start() {
        CoroutineScope(SupervisorJob() + Dispatchers.Default).launch {
            segments.collect { received ->
                val stored = received.toSortedMap().toString()
                if (preferences.getString(LAST_SEGMENTS_KEY, null) != stored) {
                    preferences.edit().putString(LAST_SEGMENTS_KEY, stored).apply()
                    onChange()
                }
            }
        }
    }

    private companion object {
        const val LAST_SEGMENTS_KEY = "last_segments"
    }
}
