/*
 * Supplies a CameraViewModel on each call through Koin's resolveViewModel, using the view model
 * store of the owner lambda's current result and the fragment's default creation extras.
 */
package com.brivirel.scanner.camera

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder

class CameraViewModelProvider(
    private val fragment: Fragment,
    private val owner: () -> ViewModelStoreOwner,
    private val parameters: (() -> ParametersHolder)?
) : () -> CameraViewModel {
    /**
     * The optional parameters lambda is passed through unchanged, so null means the view model is
     * resolved without arguments.
     */
    override fun invoke(): CameraViewModel {
        return resolveViewModel(
            CameraViewModel::class,
            owner().viewModelStore,
            extras = fragment.defaultViewModelCreationExtras,
            qualifier = null,
            scope = kotlinx.coroutines.internal.a_2.catch_(fragment),
            parameters = parameters
        )
    }
}
