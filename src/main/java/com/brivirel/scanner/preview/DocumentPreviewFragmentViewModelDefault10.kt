/*
 * Creates a LibrarySignViewModel through a Koin view-model call on each invocation, and forwards
 * the optional parameters factory.
 */
package com.brivirel.scanner.preview

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import com.brivirel.scanner.sign.library.LibrarySignViewModel
import org.koin.core.parameter.ParametersHolder

internal class DocumentPreviewFragmentViewModelDefault10(
    private val fragment: Fragment,
    private val storeOwnerProvider: () -> Any?,
    private val parameters: (() -> ParametersHolder)?,
) : Function0<LibrarySignViewModel> {

    /**
     * The provider runs again on every invocation, and the cast throws unless it returns a
     * non-null ViewModelStoreOwner; creation extras come from the fragment.
     */
    override fun invoke(): LibrarySignViewModel = org.koin.androidx.viewmodel.a_2.do_(
        LibrarySignViewModel::class,
        (storeOwnerProvider() as ViewModelStoreOwner).viewModelStore,
        fragment.defaultViewModelCreationExtras,
        null,
        org.chromium.support_lib_boundary.util.a_2.finally_(fragment),
        parameters,
    )
}
