package com.dormevan.android.core.utils

import java.util.Locale

/**
 * Facts about the device that the libraries report.
 */
class DeviceUtils {
    companion object {
        /** The default locale, for example "en_US". */
        val locale: String
            get() = Locale.getDefault().toString()
    }
}
