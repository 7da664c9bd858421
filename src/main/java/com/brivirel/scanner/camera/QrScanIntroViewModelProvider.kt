/*
 * Supplies a QRScanIntroViewModel on each call through Koin's resolveViewModel, using the view
 * model store of the owner lambda's current result and the fragment's default creation extras.
 */
package com.brivirel.scanner.camera

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import com.brivirel.scanner.camera.barcode.QRScanIntroViewModel
import org.koin.androidx.viewmodel.resolveViewModel

class QrScanIntroViewModelProvider(
    private val fragment: Fragment,
    private val owner: () -> ViewModelStoreOwner
) : () -> QRScanIntroViewModel {
    override fun invoke(): QRScanIntroViewModel {
        // The qualifier and parameters are both null, so the unqualified definition is resolved
        // without arguments.
        return resolveViewModel(
            QRScanIntroViewModel::class,
            owner().viewModelStore,
            extras = fragment.defaultViewModelCreationExtras,
            qualifier = null,
            scope = kotlinx.coroutines.internal.a_2.catch_(fragment),
            parameters = null
        )
    }
}
