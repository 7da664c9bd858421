package com.brivirel.scanner.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.brivirel.scanner.NavigatorActivity

/**
 * The start intent that opens the library and imports the given files (shared to or opened with
 * the app).
 */
fun libraryImportStartIntent(context: Context, uris: List<Uri>): Intent =
    Intent(context, NavigatorActivity::class.java)
        .putExtra("startIntent", StartIntent.Library.name)
        .putExtra("uris", uris.map { it.toString() }.toTypedArray())
