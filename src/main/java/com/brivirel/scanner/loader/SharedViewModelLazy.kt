package com.brivirel.scanner.loader

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import com.brivirel.scanner.library.ImagesImportViewModel

// Resolves the view model in the store of the owner given by storeProducer, using the fragment's Koin scope.
internal class SharedViewModelLazy(
    private val fragment: Fragment,
    private val storeProducer: () -> ViewModelStoreOwner,
) : () -> ImagesImportViewModel {

    /**
     * The store comes from storeProducer, so the model lives as long as that owner, while creation
     * extras still come from this fragment.
     */
    override fun invoke(): ImagesImportViewModel {
        val viewModelStore = storeProducer().viewModelStore
        val extras = fragment.defaultViewModelCreationExtras
        val scope = kotlinx.coroutines.internal.a_2.catch_(fragment)
        return org.koin.androidx.viewmodel.a_2.do_(
            ImagesImportViewModel::class,
            viewModelStore,
            extras,
            null,
            scope,
            null,
        )
    }
}
