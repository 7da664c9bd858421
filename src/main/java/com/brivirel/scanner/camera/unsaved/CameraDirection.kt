/*
 * Where the unsaved-document sheet leads; each value selects its own description text.
 */
package com.brivirel.scanner.camera.unsaved

enum class CameraDirection {
    DOC, LIBRARY, NONE, UNDEFINED
}
