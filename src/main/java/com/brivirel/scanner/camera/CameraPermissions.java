/*
 * Lists two Android permission names: camera access and posting notifications.
 */
package com.brivirel.scanner.camera;

public abstract class CameraPermissions {

    public static final String[] permissions = {
            "android.permission.CAMERA",
            "android.permission.POST_NOTIFICATIONS"
    };
}
