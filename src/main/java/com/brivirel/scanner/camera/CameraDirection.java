/*
 * Names four camera directions, including separate NONE and UNDEFINED values.
 */
package com.brivirel.scanner.camera;

public enum CameraDirection {
    DOC,
    LIBRARY,
    NONE,
    UNDEFINED
}
