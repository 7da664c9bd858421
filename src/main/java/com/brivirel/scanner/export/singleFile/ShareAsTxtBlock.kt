/*
 * Shares one document as text through a chooser and tracks the share, and does nothing unless
 * there is exactly one target and every step yields a value.
 */
package com.brivirel.scanner.export.singleFile

import com.brivirel.scanner.documents.entities.SharableDoc
import kotlin.Pair

suspend fun shareAsTxt(targets: List<Pair<SharableDoc, String>>, model: DocumentExportViewModel) {
  targets
    .takeIf { it.size == 1 }
    ?.first()
    ?.let { model.createSharableUri(it) }
    ?.let { uri -> model.createTextIntent(uri) }
    ?.let {
      model.showChooser(it)
      model.trackShareTxt()
    }
}
