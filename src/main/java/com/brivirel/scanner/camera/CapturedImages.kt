package com.brivirel.scanner.camera

import com.brivirel.scanner.detector.ImageSource

/** One batch of pictures the camera view captured, handed to the screen's image actor. */
class CapturedImages(val images: List<ImageSource>)
