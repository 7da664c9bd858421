/*
 * Builds and emits the export settings items, and posts whether sharing is enabled along the way.
 */
package com.brivirel.scanner.export.singleFile

import androidx.lifecycle.LiveDataScope
import unnamed.ExportSettingsItem
import unnamed.PageItem
import unnamed.PageNumberParams
import unnamed.py
import unnamed.t90

suspend fun LiveDataScope<List<ExportSettingsItem>>.emitSettingsList(
  itemsList: List<PageItem>?,
  pagesCount: Int?,
  model: DocumentExportViewModel,
  params: PageNumberParams?
) {
  val value = itemsList
    ?.takeIf { pagesCount != null }
    ?.let { pages ->
      model.buildDisplayedItems(pages, pagesCount!!, params)
        .also { model.shareEnabledEvent.postValue(py.do__2(1 <= model.countSelectedPages(pages))) }
    }
  // Falls back to t90.else_() when either the items or the count is null.
  emit(value ?: t90.else_())
}
