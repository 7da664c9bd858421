/*
 * Declares five session states, in order from EMPTY to FINISHED.
 */
package com.brivirel.am4

enum class AmSessionState {
    EMPTY, INITIALIZATION, READY, ACTIVATED, FINISHED
}
