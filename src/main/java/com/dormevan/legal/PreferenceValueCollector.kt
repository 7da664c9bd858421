package com.dormevan.legal

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards the value stored under [key] in each emitted [Preferences] to [downstream].
 * Kind 0 is used by the legal repository, any other kind by the privacy data store.
 */
internal class PreferenceValueCollector(
    private val downstream: FlowCollector<Any?>,
    private val key: Preferences.Key<*>,
    private val kind: Int,
) : FlowCollector<Preferences> {
    /**
     * Both branches emit the same value; a key absent from the preferences emits null.
     */
    override suspend fun emit(value: Preferences) = when (kind) {
        0 -> downstream.emit(value[key])
        else -> downstream.emit(value[key])
    }
}
