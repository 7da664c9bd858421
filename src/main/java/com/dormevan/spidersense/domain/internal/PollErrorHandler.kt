/*
 * Hands poll errors to trackInternalError in a coroutine launched on the SpiderSenseImpl scope,
 * keeping invoke non-suspending.
 */
package com.dormevan.spidersense.domain.internal

import com.dormevan.spidersense.domain.entities.SpiderSenseError
import kotlinx.coroutines.launch

internal class PollErrorHandler(private val spiderSense: SpiderSenseImpl) :
    (SpiderSenseError) -> Unit {
    override fun invoke(error: SpiderSenseError) {
        spiderSense.scope.launch { spiderSense.trackInternalError(error) }
    }
}
