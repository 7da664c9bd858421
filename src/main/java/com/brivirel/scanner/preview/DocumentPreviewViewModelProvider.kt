/*
 * Supplies a DocumentPreviewViewModel on demand through do_. It passes the owner's ViewModelStore,
 * the fragment's default creation extras, a scope from catch_ on the fragment, and the optional
 * parameters function.
 */
package com.brivirel.scanner.preview

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder

class DocumentPreviewViewModelProvider(
    val fragment: Fragment,
    val owner: () -> Any?,
    val parameters: (() -> ParametersHolder?)?
) : Lambda<DocumentPreviewViewModel>(0), Function0<DocumentPreviewViewModel> {
    override fun invoke(): DocumentPreviewViewModel {
        // Throws ClassCastException if owner() returns something that is not a
        // ViewModelStoreOwner.
        val vmStore = (owner() as ViewModelStoreOwner).viewModelStore
        val creationExtras = this.fragment.defaultViewModelCreationExtras
        val scope = kotlinx.coroutines.internal.a_2.catch_(this.fragment)
        val paramTypeTest = DocumentPreviewViewModel::class
        return org.koin.androidx.viewmodel.a_2.do_(paramTypeTest, vmStore, creationExtras, null, scope, this.parameters)
    }
}
