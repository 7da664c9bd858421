/*
 * Turns a search text into a LiveData list of library items. A non-empty text runs two ObjectBox
 * queries, with SearchFilter modes 0 and 1, and wraps the single result. A null or empty text
 * lists the current folder's children from observeChildren, sorted by the view model's sort order.
 * Both paths pass through FilteringFlow and IndexedFlow stages built with the view model before
 * becoming LiveData.
 */
package com.brivirel.scanner.library

import android.os.Looper
import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.brivirel.scanner.documents.FilteringFlow
import com.brivirel.scanner.documents.db.QueryFlow
import com.brivirel.scanner.documents.db.dao.SearchFilter
import com.brivirel.scanner.documents.entities.DocumentItem
import io.objectbox.BoxStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn

internal class LibrarySearchFunction(private val viewModel: LibraryViewModel) : Function<String?, LiveData<List<DocumentItem>>> {

    /**
     * For a search, both queries run here, synchronously on the calling thread. flowOn only moves
     * the later stages.
     */
    override fun apply(input: String?): LiveData<List<DocumentItem>> {
        val liveData = if (!input.isNullOrEmpty()) {
            val navigator = viewModel.documentRepository
            val store = navigator.database.store as BoxStore
            val firstMatches = kotlin.jvm.internal.i_2.goto_(store).box.query()
                .filter(SearchFilter(0, input)).build().find()
            val secondMatches = kotlin.jvm.internal.i_2.break_(store).box.query()
                .filter(SearchFilter(1, input)).build().find()
            // Matches from the second filter come first. When either list is empty the other is
            // used as is, which equals secondMatches + firstMatches without a copy.
            val found = when {
                firstMatches.isEmpty() && secondMatches.isEmpty() -> emptyList()
                firstMatches.isEmpty() -> secondMatches
                secondMatches.isEmpty() -> firstMatches
                else -> secondMatches + firstMatches
            }
            val filtered = FilteringFlow(flowOf(found), navigator, 1).flowOn(Dispatchers.IO)
            IndexedFlow(filtered, viewModel, 0).asLiveData()
        } else {
            // require throws IllegalArgumentException when the folder list is built off the main
            // thread.
            require(Looper.myLooper() == Looper.getMainLooper()) { "Must be main thread" }
            val sortOrder = viewModel.getSortOrder()
            val navigator = viewModel.documentRepository
            val store = navigator.database.store as BoxStore
            val path = navigator.path
            // Listing needs a folder path, and a path that is not a folder throws here.
            require(path.isFolder())
            val parentId = kotlin.jvm.internal.i_2.break_(store).findId(path)
            // Without a stored id there is nothing to list
            val itemsFlow = if (parentId != null) {
                QueryFlow(
                    kotlin.jvm.internal.i_2.catch_(store).observeChildren(parentId).flowOn(Dispatchers.IO),
                    store,
                    sortOrder,
                    0
                )
            } else {
                emptyFlow()
            }
            val filtered = FilteringFlow(itemsFlow, navigator, 0)
            val indexed = IndexedFlow(filtered, viewModel, 1)
            // The folder listing adds two IndexedFlow stages, modes 1 and 2. Upstream work not
            // already moved to IO runs on Dispatchers.Default.
            IndexedFlow(indexed, viewModel, 2).flowOn(Dispatchers.Default).asLiveData()
        }

        return liveData
    }
}
