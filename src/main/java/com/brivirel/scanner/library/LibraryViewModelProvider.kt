/*
 * Supplies the library view model through Koin, stored in the view-model store of the owner's
 * fragment and built with the given parameter definition. Because the parameters only reach the
 * factory when the store has no instance yet, later calls against the same store ignore them.
 */
package com.brivirel.scanner.library

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.core.parameter.ParametersDefinition
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.androidx.viewmodel.resolveViewModel

class LibraryViewModelProvider(
    private val fragment: Fragment,
    private val owner: FragmentOwnerLibrary,
    private val parameters: ParametersDefinition
) : () -> LibraryViewModel {
    /**
     * The cast holds for any Fragment. The extras and the Koin scope are taken from the wrapped
     * fragment.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): LibraryViewModel = resolveViewModel(
        LibraryViewModel::class,
        (owner() as ViewModelStoreOwner).viewModelStore,
        extras = fragment.defaultViewModelCreationExtras,
        qualifier = null,
        scope = fragment.getKoinScope(),
        parameters = parameters
    )
}
