/*
 * Zero-argument producer returning a BusinessCardIntroViewModel from resolveViewModel, keyed by
 * its Kotlin class and held in the view model store of the owner that the supplied producer
 * returns.
 */
package com.brivirel.scanner.camera

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import com.brivirel.scanner.businessCard.intro.BusinessCardIntroViewModel
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Reflection
import org.koin.androidx.viewmodel.resolveViewModel

/**
 * Resolves [BusinessCardIntroViewModel] through Koin in the owner's view model store.
 */
class BusinessCardResolveLambda(fragment: Fragment, owner: () -> ViewModelStoreOwner?) : Lambda<BusinessCardIntroViewModel>(0), () -> BusinessCardIntroViewModel {
    private val fragment: Fragment = fragment
    /**
     * Evaluated on each invoke; a null owner makes the !! below throw NullPointerException before
     * any resolution happens.
     */
    private val owner: () -> ViewModelStoreOwner? = owner

    override fun invoke(): BusinessCardIntroViewModel {
        val fragment = this.fragment
        val owner = this.owner
        // The fragment supplies both the default creation extras and the value passed through
        // finally_, while no parameter definition is given.
        return resolveViewModel(
            Reflection.getOrCreateKotlinClass(BusinessCardIntroViewModel::class.java),
            owner.invoke()!!.viewModelStore,
            fragment.defaultViewModelCreationExtras,
            null,
            org.chromium.support_lib_boundary.util.a_2.finally_(fragment),
            null
        )
    }
}
