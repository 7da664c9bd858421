/*
 * Supplies a SignLibraryViewModel on demand through do_. It passes the owner's ViewModelStore, the
 * fragment's default creation extras, a scope from catch_ on the fragment, and the optional
 * parameters function unchanged.
 */
package com.brivirel.scanner.preview

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import com.brivirel.scanner.sign.library.SignLibraryViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder

class SignLibraryViewModelProvider(
    val fragment: Fragment,
    val owner: () -> Any?,
    val parameters: (() -> ParametersHolder?)?
) : Lambda<SignLibraryViewModel>(0), Function0<SignLibraryViewModel> {
    override fun invoke(): SignLibraryViewModel {
        // owner() has to return a ViewModelStoreOwner; otherwise this cast throws
        // ClassCastException.
        val vmStore = (owner() as ViewModelStoreOwner).viewModelStore
        val creationExtras = this.fragment.defaultViewModelCreationExtras
        val scope = kotlinx.coroutines.internal.a_2.catch_(this.fragment)
        val paramTypeTest = SignLibraryViewModel::class
        return org.koin.androidx.viewmodel.a_2.do_(paramTypeTest, vmStore, creationExtras, null, scope, this.parameters)
    }
}
