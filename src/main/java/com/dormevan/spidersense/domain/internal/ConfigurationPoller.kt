package com.dormevan.spidersense.domain.internal

import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Collects the [configuration]'s flow, handing each emitted value to an [EventCollector].
 *
 * Errors raised by the configuration are tracked through a [SetupPollerErrorHandler].
 *
 * @param spiderSense The instance of the [SpiderSenseImpl].
 */
internal suspend fun pollConfiguration(spiderSense: SpiderSenseImpl) =
    with(spiderSense) {
        // distinctUntilChanged drops consecutive equal configurations; this call suspends for as
        // long as the flow emits.
        configuration.configurationFlow(SetupPollerErrorHandler(this)).distinctUntilChanged().collect(
            EventCollector(this)
        )
    }
