package com.brivirel.scanner.init

import com.dormevan.core.serialization.JsonObjectBuilder
import com.dormevan.oracle.impl.customEvent
import com.dormevan.pico.domain.entities.PicoEvent
import com.bumptech.glide.e_2
import kotlinx.coroutines.flow.FlowCollector

class BspInitializerCollector(private val initializer: BspInitializer): FlowCollector<Int> {

    /**
     * The emitted value is ignored. Each emission logs app_started, initializes the oracle and
     * waits for it.
     */
    override suspend fun emit(value: Int) {
        e_2.private_(initializer.logger, PicoEvent.Companion.customEvent("app_started", JsonObjectBuilder()))
        with(initializer.oracle) {
            initialize()
            tryAwait()
        }
        // The force-update check runs only after the oracle wait returns.
        initializer.forceUpdater.showForceUpdateAlertIfNeeded()
    }
}
