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
                // The JVM lets one class loader hold a library file; another loader (a second
                // Robolectric sandbox) loads its own copy.
                loaded = loadCopy();
            }
        }
        return loaded;
    }

    private static boolean loadCopy() {
        String name = System.mapLibraryName(Core.NATIVE_LIBRARY_NAME);
        for (String dir : System.getProperty("java.library.path", "").split(java.io.File.pathSeparator)) {
            java.io.File lib = new java.io.File(dir, name);
            if (lib.isFile()) {
                try {
                    java.io.File copy = java.io.File.createTempFile("opencv", name);
                    copy.deleteOnExit();
                    java.nio.file.Files.copy(lib.toPath(), copy.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
                    System.load(copy.getAbsolutePath());
                    return true;
                } catch (java.io.IOException | UnsatisfiedLinkError e) {
                    return false;
                }
            }
        }
        return false;
    }
}
