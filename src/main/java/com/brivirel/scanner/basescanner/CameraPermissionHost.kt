package com.brivirel.scanner.basescanner

import androidx.fragment.app.Fragment

/**
 * The screen that needs the camera: CameraPermissionFragmentHelper asks it to request the
 * permission, reports the grant and blocks its controls while the permission view shows.
 */
interface CameraPermissionHost {
    val fragment: Fragment

    fun setInteractive(interactive: Boolean)

    fun requestCameraPermission()

    fun onCameraPermissionGranted()
}
