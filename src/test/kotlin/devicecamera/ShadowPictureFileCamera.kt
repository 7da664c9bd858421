package devicecamera

import android.hardware.Camera
import android.os.Handler
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowCamera

/**
 * Robolectric's camera host joined to the device stand-in (stubs/devicecamera): the preview runs
 * at the picture's size and streams its NV21 frames into the app's callback buffer every 100 ms;
 * takePicture hands the JPEG callback the picture's bytes; a named file that is no picture fails the preview.
 */
@Implements(Camera::class)
class ShadowPictureFileCamera : ShadowCamera() {

    @RealObject
    private lateinit var realCamera: Camera

    private val handler = Handler(Looper.getMainLooper())

    private fun device(): PictureFileCamera? = PictureFileCamera.fromSetting(RuntimeEnvironment.getApplication())

    @Implementation
    override fun getParameters(): Camera.Parameters {
        val parameters = super.getParameters()
        runCatching { device() }.getOrNull()?.let { device ->
            val shadowParameters = Shadow.extract<ShadowCamera.ShadowParameters>(parameters)
            shadowParameters.initSupportedPreviewSizes()
            shadowParameters.addSupportedPreviewSize(device.width, device.height)
            // A back camera with a flash, as a phone's is.
            shadowParameters.setSupportedFlashModes("off", "auto", "on")
        }
        return parameters
    }

    private val frameLoop = object : Runnable {
        override fun run() {
            if (!isPreviewing || isReleased) return
            val device = device() ?: return
            val frame = device.previewFrame()
            val buffer = addedCallbackBuffers.lastOrNull()
            if (buffer != null && buffer.size >= frame.size) {
                frame.copyInto(buffer)
                invokePreviewCallback(buffer)
            }
            handler.postDelayed(this, 100)
        }
    }

    @Implementation
    override fun startPreview() {
        // A named file that is no readable picture is a camera whose preview fails, as a broken device's does.
        try {
            device()
        } catch (e: java.io.IOException) {
            throw RuntimeException("startPreview failed", e)
        }
        super.startPreview()
        handler.postDelayed(frameLoop, 100)
    }

    @Implementation
    fun takePicture(
        shutter: Camera.ShutterCallback?,
        raw: Camera.PictureCallback?,
        postview: Camera.PictureCallback?,
        jpeg: Camera.PictureCallback?
    ) {
        val device = device() ?: return
        handler.post {
            shutter?.onShutter()
            jpeg?.onPictureTaken(device.takePicture(), realCamera)
        }
    }
}
