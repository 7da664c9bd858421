/*
 * Zero-argument producer that resolves CameraViewModel with resolveViewModel in the store of the
 * owner producer's result, using the fragment's default creation extras and any parameter
 * definition handed in.
 */
package com.brivirel.scanner.camera

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Reflection
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersDefinition

/**
 * Resolves [CameraViewModel] through Koin in the owner's view model store.
 */
class CameraViewModelResolveLambda(fragment: Fragment, owner: () -> ViewModelStoreOwner, parameters: ParametersDefinition?) : Lambda<CameraViewModel>(0), () -> CameraViewModel {
    private val fragment: Fragment = fragment
    /**
     * Typed non-null, so unlike the intro view model producers no !! is needed; it is still called
     * again on every invoke.
     */
    private val owner: () -> ViewModelStoreOwner = owner
    /**
     * Forwarded unchanged as the last argument of resolveViewModel; null means no parameter
     * definition is given.
     */
    private val parameters: ParametersDefinition? = parameters

    override fun invoke(): CameraViewModel {
        val fragment = this.fragment
        val owner = this.owner
        return resolveViewModel(
            Reflection.getOrCreateKotlinClass(CameraViewModel::class.java),
            owner.invoke().viewModelStore,
            fragment.defaultViewModelCreationExtras,
            null,
            org.chromium.support_lib_boundary.util.a_2.finally_(fragment),
            this.parameters
        )
    }
}
