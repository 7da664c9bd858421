/*
 * Zero-argument producer that returns a QRScanIntroViewModel from resolveViewModel, using the
 * store of the owner produced on each call and the fragment's default creation extras.
 */
package com.brivirel.scanner.camera

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import com.brivirel.scanner.camera.barcode.QRScanIntroViewModel
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Reflection
import org.koin.androidx.viewmodel.resolveViewModel

/**
 * Resolves [QRScanIntroViewModel] through Koin in the owner's view model store.
 */
class QRScanResolveLambda(fragment: Fragment, owner: () -> ViewModelStoreOwner?) : Lambda<QRScanIntroViewModel>(0), () -> QRScanIntroViewModel {
    private val fragment: Fragment = fragment
    /**
     * Must yield a non-null owner; the !! in invoke throws NullPointerException otherwise.
     */
    private val owner: () -> ViewModelStoreOwner? = owner

    override fun invoke(): QRScanIntroViewModel {
        val fragment = this.fragment
        val owner = this.owner
        // The fourth and last arguments are null, so no parameter definition is forwarded.
        return resolveViewModel(
            Reflection.getOrCreateKotlinClass(QRScanIntroViewModel::class.java),
            owner.invoke()!!.viewModelStore,
            fragment.defaultViewModelCreationExtras,
            null,
            org.chromium.support_lib_boundary.util.a_2.finally_(fragment),
            null
        )
    }
}
