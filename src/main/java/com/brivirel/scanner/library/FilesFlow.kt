/*
 * Re-emits each list from the source after mapping it through the view model's toListItems, and
 * each collector starts its own collection of the source.
 */
package com.brivirel.scanner.library

import com.brivirel.scanner.documents.entities.lib.NamedItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Transform files to UI list items
 */
class FilesFlow(private val source: Flow<List<NamedItem>>, private val viewModel: LibraryViewModel) :
    Flow<List<NamedItem>> by flow({
        source.collect {
            emit(viewModel.toListItems(it))
        }
    })
