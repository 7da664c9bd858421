/*
 * Deletes the items through the library view model, then refreshes the screen. In search mode the
 * content is observed again, and long-tap deletions return to default mode and notify the
 * adapter's data source.
 */
package com.brivirel.scanner.library

import com.brivirel.scanner.analytics.event.DocumentDeletedEvent
import com.brivirel.scanner.documents.entities.lib.LibraryItem

private suspend fun LibraryFragment.deleteDocFilesCoroutine(docs: List<LibraryItem>, method: DocumentDeletedEvent.Method) {
  libraryViewModel.deleteDocuments(docs, method)
  if (mode == Library.Mode.SEARCH) observeContent()
  if (method == DocumentDeletedEvent.Method.LongTapOnLibrary) {
    setMode(Library.Mode.DEFAULT)
    libraryAdapter.dataSource.notifyDataSourceChanged()
  }
}
