/*
 * Selects whether the unsaved-document sheet handles a tab switch or a CameraDirection move.
 */
package com.brivirel.scanner.camera.unsaved

enum class UnsavedAction {
    SWITCH_TAB, DIRECTION
}
