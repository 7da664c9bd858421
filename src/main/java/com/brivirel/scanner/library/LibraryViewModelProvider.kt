package com.brivirel.scanner.library

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.core.parameter.ParametersDefinition

class LibraryViewModelProvider(
    private val fragment: Fragment,
    private val owner: FragmentOwnerLibrary,
    private val parameters: ParametersDefinition
) : () -> LibraryViewModel {
    /**
     * Uses the owner's view model store and this fragment's creation extras; the parameters are
     * forwarded exactly as given.
     */
    override fun invoke(): LibraryViewModel = org.koin.androidx.viewmodel.a_2.do_(
        LibraryViewModel::class,
        (owner() as ViewModelStoreOwner).viewModelStore,
        fragment.defaultViewModelCreationExtras,
        null,
        kotlinx.coroutines.internal.a_2.catch_(fragment),
        parameters
    )
}
