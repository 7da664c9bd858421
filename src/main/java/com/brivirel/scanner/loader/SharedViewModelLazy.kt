/*
 * Acts as the initializer of LoaderImageFragment's lazy view model. It returns the
 * ImagesImportViewModel held in another owner's store rather than in the fragment's own store.
 */
package com.brivirel.scanner.loader

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import com.brivirel.scanner.library.ImagesImportViewModel
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi

// Resolves the view model in the store of the owner given by storeProducer, using the fragment's Koin scope.
internal class SharedViewModelLazy(
    private val fragment: Fragment,
    private val storeProducer: () -> ViewModelStoreOwner,
) : () -> ImagesImportViewModel {

    @OptIn(KoinInternalApi::class)
    override fun invoke(): ImagesImportViewModel {
        // storeProducer runs on each invoke, so the owner must already exist at that point. The
        // creation extras come from this fragment, not from that owner.
        val viewModelStore = storeProducer().viewModelStore
        val extras = fragment.defaultViewModelCreationExtras
        val scope = fragment.getKoinScope()
        return resolveViewModel(
            ImagesImportViewModel::class,
            viewModelStore,
            extras = extras,
            qualifier = null,
            scope = scope,
            parameters = null,
        )
    }
}
