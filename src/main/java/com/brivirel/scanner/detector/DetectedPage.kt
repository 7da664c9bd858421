package com.brivirel.scanner.detector

import android.graphics.Bitmap

/**
 * One page found on a picture: its straightened crop and its four corners (x,y pairs) on the
 * picture.
 */
class DetectedPage(val bitmap: Bitmap, val bounds: FloatArray)
