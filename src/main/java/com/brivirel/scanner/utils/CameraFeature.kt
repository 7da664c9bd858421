package com.brivirel.scanner.utils

import android.content.Context
import android.content.pm.PackageManager

/**
 * True when the device has any camera; camera entry points are shown only then.
 */
fun hasCameraFeature(context: Context): Boolean =
    context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)
