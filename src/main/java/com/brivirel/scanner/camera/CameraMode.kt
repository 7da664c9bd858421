/*
 * Three camera modes, of which RETAKE and RETAKE_CARD count as retake modes.
 */
package com.brivirel.scanner.camera

enum class CameraMode {

    CAMERA,

    RETAKE,

    RETAKE_CARD;


    fun isRetakeMode(): Boolean {
        return this == CameraMode.RETAKE || this == CameraMode.RETAKE_CARD
    }
}
