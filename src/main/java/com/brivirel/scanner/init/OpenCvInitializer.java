/*
 * Loads OpenCV's native library through OpenCVLoader.initDebug at startup.
 */
package com.brivirel.scanner.init;

public final class OpenCvInitializer implements Initializer {
   @Override
   public final void init() {
      org.opencv.android.OpenCVLoader.initDebug();
   }
}
