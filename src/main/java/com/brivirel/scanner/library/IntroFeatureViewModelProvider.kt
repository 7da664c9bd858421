/*
 * Supplies the intro feature view model, stored in the view-model store of the owner's fragment
 * and created with the wrapped fragment's default creation extras, plus an argument derived from
 * that fragment.
 */
package com.brivirel.scanner.library

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import com.brivirel.scanner.library.intro.IntroFeatureViewModel

class IntroFeatureViewModelProvider(
    private val fragment: Fragment,
    private val owner: FragmentOwnerIntro
) : () -> IntroFeatureViewModel {
    override fun invoke(): IntroFeatureViewModel = org.koin.androidx.viewmodel.a_2.do_(
        IntroFeatureViewModel::class,
        (owner() as ViewModelStoreOwner).viewModelStore,
        fragment.defaultViewModelCreationExtras,
        null,
        kotlinx.coroutines.internal.a_2.catch_(fragment),
        null
    )
}
