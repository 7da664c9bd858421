package com.brivirel.scanner.camera

import android.Manifest
import androidx.fragment.app.Fragment
import java.lang.ref.WeakReference

/** The permissions the camera screen asks for. */
val CAMERA_PERMISSIONS = arrayOf(Manifest.permission.CAMERA)

/** A permission request of the camera screen, which it may outlive. */
class CameraPermissionRequest(fragment: Fragment) {
    val fragmentRef = WeakReference(fragment)
}
