/*
 * Intercepts emitted item lists to put the view model into select mode outside the root library,
 * then forwards each list unchanged.
 */
package com.brivirel.scanner.library

import kotlinx.coroutines.flow.FlowCollector
import unnamed.NamedItem

class LibraryViewModelMappedFlowCollector(
    private val collector: FlowCollector<List<NamedItem>>,
    private val model: LibraryViewModel
) : FlowCollector<List<NamedItem>> {

    override suspend fun emit(value: List<NamedItem>) {
        // Setting isSelectMode after tracking means later emissions skip this branch while the
        // flag stays true.
        if (!model.isRootLibrary && !model.isSelectMode) {
            model.trackSelection(value)
            model.isSelectMode = true
        }
        collector.emit(value)
    }
}
