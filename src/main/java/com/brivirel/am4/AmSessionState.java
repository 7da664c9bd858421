/*
 * Lifecycle states of a session, from EMPTY through FINISHED.
 */
package com.brivirel.am4;

public enum AmSessionState {
    EMPTY, INITIALIZATION, READY, ACTIVATED, FINISHED
}
