package com.brivirel.scanner.camera

import com.brivirel.scanner.camera.barcode.BarcodeScannerProcessor
import com.google.mlkit.vision.barcode.common.Barcode

/**
 * The camera screen's listener of its camera view: a taken picture goes to the view, which hands
 * it on as a captured page; a camera error is shown; a read QR code opens its dialog.
 */
class CameraFragmentListener(val fragment: CameraFragment) : CameraListener, BarcodeScannerProcessor.Callback {

    override fun onCameraClosed() = Unit

    override fun onPreviewFrame(width: Int, height: Int, data: ByteArray) = Unit

    override fun onCameraReady() = Unit

    override fun onPictureTaken(data: ByteArray) {
        fragment.binding?.cameraView?.onPictureTaken(data)
    }

    override fun onError(cameraException: CameraException) {
        fragment.cameraViewModel.setTakingPicture(false)
    }

    override fun onError() = Unit

    override fun onBarcodeDetected(barcode: Barcode) {
        val text = barcode.rawValue ?: return
        fragment.pauseDetection()
        (fragment.activity as? com.brivirel.scanner.NavigatorActivity)?.navigateSafely(ActionBarcodeInfo(text))
    }
}
