/*
 * Wraps a flow collector so each emitted Preferences snapshot is reduced to one key's value before
 * being passed downstream, with the constructor's selector fixing which key.
 */
package com.dormevan.oracle.impl

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class ExperimentsCollector(
    val downstream: FlowCollector<Any?>,
    val keys: PreferenceKeys,
    // Chooses which preference key is read from each emitted Preferences snapshot.
    val selector: Int,
) : kotlinx.coroutines.flow.FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Selector 0 reads textKey as a nullable String, 1 reads secondaryKey, and any other value
        // reads tertiaryKey; a missing key emits null.
        when (selector) {
            0 -> downstream.emit((value as Preferences)[keys.textKey] as String?)
            1 -> downstream.emit((value as Preferences)[keys.secondaryKey])
            else -> downstream.emit((value as Preferences)[keys.tertiaryKey])
        }
    }
}
