/*
 * Reports an error by launching trackInternalError on the SpiderSenseImpl scope, so invoke itself
 * returns without suspending.
 */
package com.dormevan.spidersense.domain.internal

import com.dormevan.spidersense.domain.entities.SpiderSenseError
import kotlinx.coroutines.launch

internal class EventProcessorErrorHandler(private val spiderSense: SpiderSenseImpl) :
    (SpiderSenseError) -> Unit {
    override fun invoke(error: SpiderSenseError) {
        spiderSense.scope.launch { spiderSense.trackInternalError(error) }
    }
}
