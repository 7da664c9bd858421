package com.brivirel.scanner.library

import com.brivirel.scanner.documents.entities.lib.NamedItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Transform files to UI list items, passing null lists through
 */
class SpecialItemsFlow(private val source: Flow<List<NamedItem>?>, private val viewModel: LibraryViewModel) :
    Flow<List<NamedItem>?> by flow({
        source.collect {
            // A null source list is emitted as null, not mapped, so collectors can tell it apart
            // from an empty list.
            emit(it?.let { viewModel.toListItems(it) })
        }
    })
