/*
 * Turns a search string into LiveData holding the library list to show. Non-empty input runs two
 * box queries filtered by that string, merges their results, and passes them through SwitchedFlow
 * and a kind-0 MappingFlow. Null or empty input instead observes the navigator's current folder by
 * id, sorted by the view model's current order, and passes it through SwitchedFlow and then
 * MappingFlow kinds 1 and 2. Only this second path checks the thread and the folder, and it throws
 * IllegalArgumentException from require when either check fails.
 */
package com.brivirel.scanner.library

import android.os.Looper
import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.brivirel.scanner.documents.DocumentNavigator
import com.brivirel.scanner.documents.SwitchedFlow
import com.brivirel.scanner.documents.db.SortedEntityFlow
import com.brivirel.scanner.documents.db.dao.FilePathFilter
import com.brivirel.scanner.documents.entities.Path
import com.brivirel.scanner.documents.libSort.LibrarySortOrder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.l0

class FileSearchFunction(private val viewModel: LibraryViewModel) : Function<String?, LiveData<List<Any>>> {

    override fun apply(input: String?): LiveData<List<Any>> {
         // isNullOrEmpty sends both null and an empty string to the folder-listing branch.
         return if (!input.isNullOrEmpty()) {
             val navigator: DocumentNavigator = viewModel.documentRepository
             val store = navigator.database.boxStore
             val documents = kotlin.jvm.internal.i_2.this_(store).box.query()
                 .filter(FilePathFilter(0, input))
                 .build()
                 .find()
             val folders = kotlin.jvm.internal.i_2.catch_(store).box.query()
                 .filter(FilePathFilter(1, input))
                 .build()
                 .find()
             // Matching folders are listed before matching documents.
             val found = when {
                 // When only one list is empty, the other list is returned as it is; for example,
                 // 0 documents and 2 folders yields the folders list without building a new one.
                 documents.isEmpty() && folders.isEmpty() -> emptyList()
                 documents.isEmpty() -> folders
                 folders.isEmpty() -> documents
                 else -> folders + documents
             }
             val results = com.pubmatic.sdk.video.vastmodels.b.while_(
                 SwitchedFlow(com.dormevan.pico.e_2(found, 1), navigator, 1),
                 l0.for_,
             )
             MappingFlow(results, viewModel, 0).asLiveData()
         } else {
             require(Looper.myLooper() == Looper.getMainLooper()) { "Must be main thread" }
             val order: LibrarySortOrder = viewModel.currentSortOrder()
             val navigator: DocumentNavigator = viewModel.documentRepository
             val database = navigator.database
             val path: Path = navigator.path
             // Throws when the navigator's path is not a folder, before any id lookup runs.
             require(path.isFolder())
             val store = database.boxStore
             val folderId = kotlin.jvm.internal.i_2.catch_(store).findId(path)
             val folderFlow: Flow<*> = if (folderId != null) {
                 SortedEntityFlow(
                     com.pubmatic.sdk.video.vastmodels.b.while_(
                         kotlin.jvm.internal.i_2.class_(store).observeById(folderId),
                         l0.for_,
                     ),
                     store,
                     order,
                 )
             } else {
                 // An unknown folder id gives a flow that completes without emitting, so the
                 // LiveData gets no value.
                 emptyFlow()
             }
             val items = MappingFlow(SwitchedFlow(folderFlow, navigator, 0), viewModel, 1)
             com.pubmatic.sdk.video.vastmodels.b.while_(MappingFlow(items, viewModel, 2), l0.do_)
                 .asLiveData()
         }
    }
}
