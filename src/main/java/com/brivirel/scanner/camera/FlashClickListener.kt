package com.brivirel.scanner.camera

import android.view.View

/** The flash button steps the flash mode; the screen sets the camera view's flash from it. */
class FlashClickListener(val viewModel: CameraViewModel, val cameraView: DocumentBoundsDetectionCameraView) : View.OnClickListener {
    override fun onClick(v: View) {
        viewModel.switchFlashMode()
    }
}
