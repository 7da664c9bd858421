package app.support

import org.opencv.core.Mat

/**
 * The frame handed from the camera preview to the detector: [input] holds the preview bytes
 * (NV21 by default, [format] is an ImageFormat constant), [output] receives them converted.
 */
class FrameBuffers(val bufferCount: Int, val input: Any) {
    var format: Int = 17
    val output: Any = Mat()
}
