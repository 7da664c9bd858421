/*
 * Creates an IntroFeatureViewModel through a Koin view-model call on each invocation, and passes
 * no parameters factory.
 */
package com.brivirel.scanner.preview

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import com.brivirel.scanner.library.intro.IntroFeatureViewModel

internal class DocumentPreviewFragmentViewModelDefault8(
    private val fragment: Fragment,
    private val storeOwnerProvider: () -> Any?,
) : Function0<IntroFeatureViewModel> {

    /**
     * The provider is called every time, and its result must be a non-null ViewModelStoreOwner or
     * the cast throws.
     */
    override fun invoke(): IntroFeatureViewModel = org.koin.androidx.viewmodel.a_2.do_(
        IntroFeatureViewModel::class,
        (storeOwnerProvider() as ViewModelStoreOwner).viewModelStore,
        fragment.defaultViewModelCreationExtras,
        null,
        org.chromium.support_lib_boundary.util.a_2.finally_(fragment),
        null,
    )
}
