/*
 * Supplies a BookScanIntroViewModel on each call through Koin's resolveViewModel, using the view
 * model store of whatever owner the owner lambda returns at that moment and the fragment's default
 * creation extras.
 */
package com.brivirel.scanner.camera

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import com.brivirel.scanner.camera.multiscan.BookScanIntroViewModel
import org.koin.androidx.viewmodel.resolveViewModel

class BookScanIntroViewModelProvider(
    private val fragment: Fragment,
    private val owner: () -> ViewModelStoreOwner
) : () -> BookScanIntroViewModel {
    override fun invoke(): BookScanIntroViewModel {
        // The qualifier and parameters are both null, so the unqualified definition is resolved
        // without arguments.
        return resolveViewModel(
            BookScanIntroViewModel::class,
            owner().viewModelStore,
            extras = fragment.defaultViewModelCreationExtras,
            qualifier = null,
            scope = kotlinx.coroutines.internal.a_2.catch_(fragment),
            parameters = null
        )
    }
}
