package com.brivirel.scanner.camera

/**
 * Events of the camera backend and its preview, relayed to the camera view's owner.
 */
interface CameraListener {
    fun onCameraClosed()

    fun onPreviewFrame(width: Int, height: Int, data: ByteArray)

    fun onCameraReady()

    fun onPictureTaken(data: ByteArray)

    fun onError(cameraException: CameraException)
}
