/*
 * Logs an app_started event each time the flow emits, then initializes the oracle settings, calls
 * tryAwait on them and only after that asks the force updater to show its alert if needed; the
 * emitted integer is not used.
 */
package com.brivirel.scanner.init

import com.brivirel.scanner.bsplibs.oracle.GetOracleSettingsUseCaseImpl
import com.brivirel.scanner.logging.StandardPicoEvent
import com.brivirel.scanner.logging.internal.CompositeLogger
import com.dormevan.core.serialization.ValueMap
import com.dormevan.forceupdater.internal.ForceUpdaterImpl
import com.dormevan.pico.domain.entities.PicoEvent
import kotlinx.coroutines.flow.FlowCollector

class AppStartedCollector(private val initializer: BspInitializer) : FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        trackAppStarted(value)
    }

    suspend fun trackAppStarted(value: Int) {
        (initializer.logger as CompositeLogger).log(StandardPicoEvent(PicoEvent.create("app_started", ValueMap())))
        // These casts, like the logger cast above, need the concrete implementations; any other
        // type throws ClassCastException and ends the sequence there.
        val oracle = initializer.oracle as GetOracleSettingsUseCaseImpl
        oracle.initialize()
        oracle.tryAwait()
        val forceUpdater = initializer.forceUpdater as ForceUpdaterImpl
        forceUpdater.showForceUpdateAlertIfNeeded()
    }
}
