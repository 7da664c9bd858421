/*
 * Exposes the shared session tracker's latest codes as a flow of lifecycle states.
 */
package com.brivirel.bigfoot.configuration

import com.brivirel.android.sessiontracker.SessionTracker
import com.brivirel.android.sessiontracker.latestAsFlow
import com.brivirel.bigfoot.configuration.BigFootLifecycle.State
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

internal class DefaultBigFootLifecycle : BigFootLifecycle {

    /**
     * Each call wraps the tracker singleton again; unmapped codes become null and are then
     * filtered out, so collectors receive only the three states.
     */
    override fun getState(): Flow<State> {
        // Tracker codes: 101 started, 200 no started activities, 202 stopped; other codes are dropped
        return SessionTracker.getInstance().latestAsFlow().map {
            when (it) {
                101 -> State.STARTED
                200 -> State.MAY_STOP
                202 -> State.STOPPED
                else -> null
            }
        }.filterNotNull()
    }
}
