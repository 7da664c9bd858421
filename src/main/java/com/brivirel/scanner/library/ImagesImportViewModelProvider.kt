package com.brivirel.scanner.library

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.core.parameter.ParametersDefinition

class ImagesImportViewModelProvider(
    private val fragment: Fragment,
    private val owner: FragmentOwnerImages,
    private val parameters: ParametersDefinition
) : () -> ImagesImportViewModel {
    /**
     * Uses the owner's view model store and this fragment's creation extras; the parameters are
     * forwarded exactly as given.
     */
    override fun invoke(): ImagesImportViewModel = org.koin.androidx.viewmodel.a_2.do_(
        ImagesImportViewModel::class,
        (owner() as ViewModelStoreOwner).viewModelStore,
        fragment.defaultViewModelCreationExtras,
        null,
        kotlinx.coroutines.internal.a_2.catch_(fragment),
        parameters
    )
}
