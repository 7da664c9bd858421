/*
 * Zero-argument producer that obtains a BookScanIntroViewModel from resolveViewModel, using the
 * view model store of whatever owner the supplied producer returns and the fragment's default
 * creation extras.
 */
package com.brivirel.scanner.camera

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import com.brivirel.scanner.camera.multiscan.BookScanIntroViewModel
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Reflection
import org.koin.androidx.viewmodel.resolveViewModel

/**
 * Resolves [BookScanIntroViewModel] through Koin in the owner's view model store.
 */
class BookScanResolveLambda(fragment: Fragment, owner: () -> ViewModelStoreOwner?) : Lambda<BookScanIntroViewModel>(0), () -> BookScanIntroViewModel {
    private val fragment: Fragment = fragment
    /**
     * Called on every invoke rather than once; it must return a non-null owner, or the !! below
     * throws NullPointerException before anything is resolved.
     */
    private val owner: () -> ViewModelStoreOwner? = owner

    override fun invoke(): BookScanIntroViewModel {
        val fragment = this.fragment
        val owner = this.owner
        // The fourth and last arguments are null, so no parameter definition is supplied to the
        // view model.
        return resolveViewModel(
            Reflection.getOrCreateKotlinClass(BookScanIntroViewModel::class.java),
            owner.invoke()!!.viewModelStore,
            fragment.defaultViewModelCreationExtras,
            null,
            org.chromium.support_lib_boundary.util.a_2.finally_(fragment),
            null
        )
    }
}
