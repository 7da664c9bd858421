package com.brivirel.scanner.library

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import com.brivirel.scanner.password.CheckPasswordViewModel

class CheckPasswordViewModelProvider(
    private val fragment: Fragment,
    private val owner: FragmentOwnerPassword
) : () -> CheckPasswordViewModel {
    /**
     * Uses the owner's view model store and this fragment's creation extras; no parameters are
     * passed here.
     */
    override fun invoke(): CheckPasswordViewModel = org.koin.androidx.viewmodel.a_2.do_(
        CheckPasswordViewModel::class,
        (owner() as ViewModelStoreOwner).viewModelStore,
        fragment.defaultViewModelCreationExtras,
        null,
        kotlinx.coroutines.internal.a_2.catch_(fragment),
        null
    )
}
