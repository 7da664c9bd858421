// Stand-in for OpenCV's Android loader (org.opencv.android): loads Debian's libopencv-java JNI library.
package org.opencv.android;

import org.opencv.core.Core;

public class OpenCVLoader {

    private static boolean loaded;

    /** Loads the OpenCV native library from java.library.path; false when it cannot be found. */
    public static synchronized boolean initDebug() {
        if (!loaded) {
            try {
                System.loadLibrary(Core.NATIVE_LIBRARY_NAME);
                loaded = true;
            } catch (UnsatisfiedLinkError e) {
                return false;
            }
        }
        return true;
    }

    public static boolean initLocal() {
        return initDebug();
    }
}
