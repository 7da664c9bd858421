/*
 * Creates the DocumentPreviewViewModel through a Koin view-model call on each invocation, and
 * forwards the optional parameters factory.
 */
package com.brivirel.scanner.preview

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.core.parameter.ParametersHolder

internal class DocumentPreviewFragmentViewModelDefault2(
    private val fragment: Fragment,
    private val storeOwnerProvider: () -> Any?,
    private val parameters: (() -> ParametersHolder)?,
) : Function0<DocumentPreviewViewModel> {

    /**
     * The store owner comes from calling the provider, and the cast throws unless the provider
     * yields a non-null ViewModelStoreOwner.
     */
    override fun invoke(): DocumentPreviewViewModel = org.koin.androidx.viewmodel.a_2.do_(
        DocumentPreviewViewModel::class,
        (storeOwnerProvider() as ViewModelStoreOwner).viewModelStore,
        fragment.defaultViewModelCreationExtras,
        null,
        org.chromium.support_lib_boundary.util.a_2.finally_(fragment),
        parameters,
    )
}
