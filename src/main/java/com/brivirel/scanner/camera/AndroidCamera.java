/*
 * Declares a camera controller with flash and autofocus settings, preview size queries, quality
 * checks and a start and stop lifecycle. Results arrive through Callback as errors, picture bytes,
 * preview frames with rotation and bytes per pixel, and start and stop notices.
 */
package com.brivirel.scanner.camera;

public interface AndroidCamera {

    public interface Callback {

        /**
         * Static no-op bodies for three of the callback methods.
         */
        public final class CallbackDefaults {
            public static void onPreviewFrame(Callback callback, byte[] data, int rotationDegrees, int bytesPerPixel) {
            }

            public static void onStarted(Callback callback) {
            }

            public static void onStopped(Callback callback, byte[] data) {
            }
        }

        void onError(CameraException cameraException);

        void onPictureTaken(byte[] data);

        void onPreviewFrame(byte[] data, int rotationDegrees, int bytesPerPixel);

        void onStarted();

        void onStopped();
    }

    public enum Flash {
        ON,
        OFF,
        TORCH,
        AUTO,
        RED_EYE
    }

    boolean getAutoFocus();

    Flash getFlash();

    int getPreviewHeight();

    int getPreviewWidth();

    boolean isFocusSupported();

    boolean isQualitySupported(CameraQuality quality);

    void setAutoFocus(boolean enabled);

    void setFlash(Flash flash);

    void start();

    void stop();
}
