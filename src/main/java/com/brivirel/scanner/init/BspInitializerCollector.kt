/*
 * Runs the app start sequence each time a value arrives. It logs an app_started event, initializes
 * the initializer's oracle and waits on it, then checks whether to show a force-update alert. The
 * emitted integer is ignored, and the steps always run in this order.
 */
package com.brivirel.scanner.init

import com.brivirel.scanner.logging.StandardPicoEvent
import com.brivirel.scanner.logging.internal.CompositeLogger
import com.dormevan.core.serialization.ValueMap
import com.dormevan.pico.domain.entities.PicoEvent
import kotlinx.coroutines.flow.FlowCollector

class BspInitializerCollector(private val initializer: BspInitializer): FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        (initializer.logger as CompositeLogger).log(StandardPicoEvent(PicoEvent.create("app_started", ValueMap())))
        with(initializer.oracle) {
            initialize()
            tryAwait()
        }
        initializer.forceUpdater.showForceUpdateAlertIfNeeded()
    }
}
