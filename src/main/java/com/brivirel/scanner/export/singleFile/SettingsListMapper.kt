/*
 * Turns a nested pair of pages, page count and number params into a LiveData that builds the
 * settings list inside a coroutine.
 */
package com.brivirel.scanner.export.singleFile

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import kotlin.Pair
import unnamed.ExportSettingsItem
import unnamed.PageItem
import unnamed.PageNumberParams
import unnamed.m51

internal class SettingsListMapper(
  private val model: DocumentExportViewModel
) : Function<Pair<Pair<List<PageItem>?, Int?>?, PageNumberParams?>, LiveData<List<ExportSettingsItem>>> {
  /**
   * Each call returns a new LiveData, so every new input starts its own build.
   */
  override fun apply(input: Pair<Pair<List<PageItem>?, Int?>?, PageNumberParams?>): LiveData<List<ExportSettingsItem>> {
    val itemsList = input.first?.first
    // Either the outer pair or its values may be null, and the settings block then emits its
    // fallback list.
    val pagesCount = input.first?.second
    val params = input.second
    // The builder runs in the model's coroutine context combined with m51.do__2().
    return liveData(model.coroutineContext + m51.do__2()) {
      emitSettingsList(itemsList, pagesCount, model, params)
    }
  }
}
