/*
 * Forwards each value from an upstream flow to a downstream collector after a conversion chosen by
 * the fixed integer kind. Each call to emit casts the value to the type that kind expects and
 * emits at most one result. Any kind outside 0 to 11 falls to the floating-button position branch.
 * A value whose type does not match its kind makes emit throw ClassCastException.
 */
package com.brivirel.am4

import androidx.datastore.preferences.core.Preferences
import com.brivirel.bigfoot.configuration.BigFootLifecycle
import com.brivirel.scanner.getpremium.platforms.staticUi.webui.WebUiViewModelState
import com.brivirel.scanner.getpremium.platforms.staticUi.webui.toWebUIState
import com.dormevan.core.functional.Result2
import com.dormevan.core.functional.successOrNull
import com.dormevan.experiments.repository.impl.FAVOURITE_EXPERIMENT_KEY
import com.dormevan.oracle.models.OracleResponse
import com.dormevan.pico.domain.entities.additionalInfo.pico.PicoAdditionalInfo
import com.dormevan.pico.domain.sessionManager.PicoSessionProvider
import com.dormevan.secretmenu.domain.FloatingButtonPosition
import com.dormevan.secretmenu.domain.lastPositionXKey
import com.dormevan.secretmenu.domain.lastPositionYKey
import common.shared.runtime.support.util.errors.failOnKey
import kotlinx.coroutines.flow.FlowCollector

class TransformingCollector(
    val downstream: FlowCollector<Any?>,
    val kind: Int,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            // A null string becomes an empty string, so downstream never gets null here.
            0 -> downstream.emit(value as String? ?: "")
            1 -> {
                // Any state other than READY is dropped, so that emission sends nothing
                // downstream.
                if ((value as AmSessionState) == AmSessionState.READY) downstream.emit(value)
            }
            2 -> {
                // Skips the first value of the indexed stream.
                if ((value as IndexedValue<*>).index != 0) downstream.emit(value)
            }
            // Passes on only the wrapped value and drops its index.
            3 -> downstream.emit((value as IndexedValue<*>).value)
            4 -> {
                // Only 101, 200 and 202 map to states; any other number, such as 404, still emits
                // null.
                val state = when ((value as Number).toInt()) {
                    101 -> BigFootLifecycle.State.STARTED
                    200 -> BigFootLifecycle.State.MAY_STOP
                    202 -> BigFootLifecycle.State.STOPPED
                    else -> null
                }
                downstream.emit(state)
            }
            // The web paywall's state as its page gets it.
            5 -> downstream.emit((value as WebUiViewModelState).toWebUIState())
            6 -> downstream.emit((value as Result2<*, *>).successOrNull())
            // Preferences returns null for an absent key, so null is emitted when nothing is
            // stored.
            7 -> downstream.emit((value as Preferences)[FAVOURITE_EXPERIMENT_KEY])
            8 -> downstream.emit((value as OracleResponse).settings.values)
            9 -> {
                val response = value as OracleResponse
                // Example: no items and settings disabled gives Monetization(false, false); one
                // item with settings disabled gives Monetization(true, false).
                val displayed = response.me.items.isNotEmpty() || response.settings.enabled
                downstream.emit(
                    PicoAdditionalInfo.Monetization(
                        displayed,
                        response.settings.enabled,
                    )
                )
            }
            10 -> {
                // Any entry makes the transform fail; only an empty map is passed on.
                val experiments = value as Map<String, String?>
                downstream.emit(experiments.mapValues { failOnKey(it.key) })
            }
            11 -> downstream.emit(
                if ((value as Boolean)) PicoSessionProvider.SessionEvent.START
                else PicoSessionProvider.SessionEvent.END
            )
            else -> {
                val prefs = value as Preferences
                val x = prefs[lastPositionXKey]
                // The y key is read only when x exists; a position is emitted only when both are
                // stored, otherwise null.
                val y = x?.let { prefs[lastPositionYKey] }
                downstream.emit(if (x != null && y != null) FloatingButtonPosition(x, y) else null)
            }
        }
    }
}
