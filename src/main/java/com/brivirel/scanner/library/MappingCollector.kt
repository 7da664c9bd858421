/*
 * Forwards each upstream list downstream, converting it to library items for kinds 0 and 1 and
 * passing it unchanged for any other kind.
 */
package com.brivirel.scanner.library

import kotlinx.coroutines.flow.FlowCollector

class MappingCollector(
    private val downstream: FlowCollector<Any>,
    private val viewModel: LibraryViewModel,
    val kind: Int,
) : FlowCollector<List<Any>> {

    override suspend fun emit(value: List<Any>) {
        when (this.kind) {
            0 -> downstream.emit(viewModel.toLibraryItems(value))
            1 -> downstream.emit(viewModel.toLibraryItems(value))
            else -> {
                val list = value
                // Sets isBusy only outside the root folder, and it is never cleared here.
                if (!viewModel.isRootFolder && !viewModel.isBusy) {
                    viewModel.isBusy = true
                }
                downstream.emit(list)
            }
        }
    }
}
