/*
 * A no-argument function that calls onAccountsPermissionGranted on the fragment's view model.
 */
package com.brivirel.scanner.export.common.receivers

internal class AccountsPermissionGrantedAction(
    private val fragment: ExportReceiversFragment
) : () -> Unit {

    override fun invoke() {
        fragment.viewModel.onAccountsPermissionGranted()
    }
}
