package com.brivirel.scanner.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.brivirel.scanner.NavigatorActivity
import com.brivirel.scanner.settings.AppSettings
import com.brivirel.scanner.shortcut.ScanArgs
import org.koin.core.context.GlobalContext

/**
 * The start intent that opens the library and imports the given files (shared to or opened with
 * the app).
 */
fun libraryImportStartIntent(context: Context, uris: List<Uri>): Intent =
    Intent(context, NavigatorActivity::class.java)
        .putExtra("startIntent", StartIntent.Library.name)
        .putExtra("uris", uris.map { it.toString() }.toTypedArray())

/**
 * The main screen's start intent after the launch screens: the camera when "Start from library" is
 * off on a device with a camera, else the library.
 */
fun mainStartIntent(context: Context): Intent {
    val intent = Intent(context, NavigatorActivity::class.java)
    return if (opensCameraAtStart(context)) intent.putExtras(ScanArgs(null, false).toBundle()) else intent
}

/** True when the main screen opens on the camera (see [mainStartIntent]). */
fun opensCameraAtStart(context: Context): Boolean =
    hasCameraFeature(context) && !GlobalContext.get().get<AppSettings>().isStartFromLibraryEnable
