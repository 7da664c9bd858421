/*
 * Supplies a CheckPasswordViewModel on demand by calling do_ with the owner's ViewModelStore, the
 * fragment's default creation extras, and a scope that catch_ returns for the fragment.
 */
package com.brivirel.scanner.preview

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import com.brivirel.scanner.password.CheckPasswordViewModel
import kotlin.jvm.internal.Lambda

class CheckPasswordViewModelProvider(
    val fragment: Fragment,
    val owner: () -> Any?
) : Lambda<CheckPasswordViewModel>(0), Function0<CheckPasswordViewModel> {
    override fun invoke(): CheckPasswordViewModel {
        // owner() must return a ViewModelStoreOwner; anything else throws ClassCastException here.
        val vmStore = (owner() as ViewModelStoreOwner).viewModelStore
        val creationExtras = this.fragment.defaultViewModelCreationExtras
        val scope = kotlinx.coroutines.internal.a_2.catch_(this.fragment)
        val paramTypeTest = CheckPasswordViewModel::class
        return org.koin.androidx.viewmodel.a_2.do_(paramTypeTest, vmStore, creationExtras, null, scope, null)
    }
}
