/*
 * A no-argument function that calls onStoragePermissionGranted on the fragment's view model.
 */
package com.brivirel.scanner.export.common.receivers

internal class StoragePermissionGrantedAction(
    private val fragment: ExportReceiversFragment
) : () -> Unit {

    override fun invoke() {
        fragment.viewModel.onStoragePermissionGranted()
    }
}
