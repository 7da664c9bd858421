package com.brivirel.scanner.screenshot

import android.net.Uri
import android.provider.MediaStore

/**
 * Where the device's images are listed, and which of them are screenshots: those whose name or folder
 * names a screenshot.
 */
object ScreenshotMediaStore {
    @JvmField
    val imageUri: Uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI

    @JvmStatic
    fun isScreenshotPath(path: String?): Boolean = path?.contains("screenshot", ignoreCase = true) == true
}
