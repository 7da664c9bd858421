/*
 * Carries the screenshot URIs picked for import together with their import source.
 */
package com.brivirel.scanner.screenshot

import android.net.Uri
import com.brivirel.scanner.analytics.event.ImportDone

data class ScreenshotEvent(
    val uris: List<Uri>,
    val source: ImportDone.Source,
)
