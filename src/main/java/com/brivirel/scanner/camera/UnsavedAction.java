/*
 * Two unsaved-action constants, SWITCH_TAB and DIRECTION, with no extra data.
 */
package com.brivirel.scanner.camera;

public enum UnsavedAction {
    SWITCH_TAB,
    DIRECTION
}
