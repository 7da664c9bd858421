package com.brivirel.scanner.basescanner.utils

import android.content.res.Resources

/** This many dp in pixels of the device's display. */
val Int.dpToPx: Int
    get() = (this * Resources.getSystem().displayMetrics.density).toInt()
