package com.brivirel.scanner.camera

import androidx.core.os.bundleOf
import com.brivirel.ktandroid.dialog.MessageDialogFragment
import com.brivirel.scanner.app.R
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

    // The camera view gets the picture from its own listener adapter, which calls this one first.
    override fun onPictureTaken(data: ByteArray) = Unit

    override fun onError(cameraException: CameraException) {
        fragment.cameraViewModel.setTakingPicture(false)
        // Auto-capture stays off even when no dialog can be shown.
        fragment.cameraViewModel.setAutoCaptureEnabled(false)
        val fm = fragment.childFragmentManager
        if (fm.isStateSaved) return
        MessageDialogFragment().apply {
            arguments = bundleOf("titleRes" to R.string.error_camera, "btnPositiveRes" to R.string.ok,
                "theme" to R.style.Theme_Scanner_MaterialDialog)
        }.show(fm, "cameraErrorAlertDialog")
    }

    override fun onError() = Unit

    override fun onBarcodeDetected(barcode: Barcode) {
        val text = barcode.rawValue ?: return
        fragment.pauseDetection()
        (fragment.activity as? com.brivirel.scanner.NavigatorActivity)?.navigateSafely(ActionBarcodeInfo(text))
    }
}
