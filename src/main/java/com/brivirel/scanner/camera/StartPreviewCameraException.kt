package com.brivirel.scanner.camera

/** The camera refused to (re)start its preview. */
class StartPreviewCameraException(cause: Throwable) : CameraException(cause)
