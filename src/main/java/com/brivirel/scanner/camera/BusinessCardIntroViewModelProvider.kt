/*
 * Supplies a BusinessCardIntroViewModel on each call through Koin's resolveViewModel, using the
 * view model store of whatever owner the owner lambda returns at that moment and the fragment's
 * default creation extras.
 */
package com.brivirel.scanner.camera

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import com.brivirel.scanner.businessCard.intro.BusinessCardIntroViewModel
import org.koin.androidx.viewmodel.resolveViewModel

class BusinessCardIntroViewModelProvider(
    private val fragment: Fragment,
    private val owner: () -> ViewModelStoreOwner
) : () -> BusinessCardIntroViewModel {
    override fun invoke(): BusinessCardIntroViewModel {
        // The qualifier and parameters are both null, so the unqualified definition is resolved
        // without arguments.
        return resolveViewModel(
            BusinessCardIntroViewModel::class,
            owner().viewModelStore,
            extras = fragment.defaultViewModelCreationExtras,
            qualifier = null,
            scope = kotlinx.coroutines.internal.a_2.catch_(fragment),
            parameters = null
        )
    }
}
