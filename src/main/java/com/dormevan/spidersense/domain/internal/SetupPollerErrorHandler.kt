/*
 * Sends configuration-flow errors to trackInternalError via a coroutine on the SpiderSenseImpl
 * scope, so invoke never suspends.
 */
package com.dormevan.spidersense.domain.internal

import com.dormevan.spidersense.domain.entities.SpiderSenseError
import kotlinx.coroutines.launch

internal class SetupPollerErrorHandler(private val spiderSense: SpiderSenseImpl) :
    (SpiderSenseError) -> Unit {
    override fun invoke(error: SpiderSenseError) {
        spiderSense.scope.launch { spiderSense.trackInternalError(error) }
    }
}
