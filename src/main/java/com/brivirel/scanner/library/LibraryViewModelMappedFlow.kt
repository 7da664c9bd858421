/*
 * Wraps an item-list flow so that each collection passes every emitted list through a collector
 * bound to the view model before it reaches the downstream collector.
 */
package com.brivirel.scanner.library

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import unnamed.NamedItem

class LibraryViewModelMappedFlow(
    private val flow: Flow<List<NamedItem>>,
    private val model: LibraryViewModel
) : Flow<List<NamedItem>> {

    override suspend fun collect(collector: FlowCollector<List<NamedItem>>) {
        // A fresh wrapping collector is built for each collect call, so concurrent collectors do
        // not share one.
        flow.collect(LibraryViewModelMappedFlowCollector(collector, model))
    }
}
