/*
 * Maps a full page list to a LiveData that emits once with the view model's filtered selection of
 * those pages.
 */
package com.brivirel.scanner.export.singleFile

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import kotlinx.coroutines.Dispatchers
import unnamed.Page

internal class LimitedPagesMapper(
	private val model: DocumentExportViewModel,
) : Function<List<Page>, LiveData<List<Page>>> {

	override fun apply(all: List<Page>): LiveData<List<Page>> =
		liveData(context = model.coroutineContext + Dispatchers.Main) {
			emit(model.filterSelectedPages(all))
		}
}
