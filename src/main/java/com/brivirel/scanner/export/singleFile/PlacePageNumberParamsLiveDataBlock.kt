/*
 * Pairs the first selected page found by the view model with the given page-number params, or with
 * the model's defaults when none are given.
 */
package com.brivirel.scanner.export.singleFile

import androidx.lifecycle.LiveDataScope
import com.brivirel.scanner.export.singleFile.dto.IndexedPageUri
import kotlin.Pair
import unnamed.PageItem
import unnamed.PageNumberParams

suspend fun LiveDataScope<Pair<IndexedPageUri, PageNumberParams>>.emitPlacePageNumberParams(
  itemsList: List<PageItem>?,
  model: DocumentExportViewModel,
  params: PageNumberParams?
) {
  val value = itemsList
    ?.let(model::findFirstSelectedPage)
    ?.let { indexedPageUri -> indexedPageUri to (params ?: model.getDefaultPageNumberParams()) }
  // Nothing is emitted when the list is null or the lookup returns null.
  value?.let { emit(it) }
}
