/*
 * Exposes a lifecycle as a Flow of states: started, may stop, stopped.
 */
package com.brivirel.bigfoot.configuration;

import kotlinx.coroutines.flow.Flow;

public interface BigFootLifecycle {

    public enum State {
        STARTED,
        MAY_STOP,
        STOPPED
    }

    Flow<State> getState();
}
