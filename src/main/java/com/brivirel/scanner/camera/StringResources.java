/*
 * Holds the literal string resource id of the prompt drawn under the QR square.
 */
package com.brivirel.scanner.camera;

public abstract class StringResources {

    public static final int point_camera_to_qr = 2132018078;
}
