/*
 * Supplies the password-check view model through Koin, stored in the view-model store of the
 * fragment that the owner returns, so the instance lives with that store rather than with this
 * provider.
 */
package com.brivirel.scanner.library

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import com.brivirel.scanner.password.CheckPasswordViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.androidx.viewmodel.resolveViewModel

class CheckPasswordViewModelProvider(
    private val fragment: Fragment,
    private val owner: FragmentOwnerPassword
) : () -> CheckPasswordViewModel {
    /**
     * Every Fragment is a ViewModelStoreOwner, so the cast holds. The creation extras and the Koin
     * scope come from the wrapped fragment, not from the owner.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): CheckPasswordViewModel = resolveViewModel(
        CheckPasswordViewModel::class,
        (owner() as ViewModelStoreOwner).viewModelStore,
        extras = fragment.defaultViewModelCreationExtras,
        qualifier = null,
        scope = fragment.getKoinScope(),
        parameters = null
    )
}
