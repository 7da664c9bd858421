package com.brivirel.scanner.library

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner

class ScreenshotAssistantViewModelProvider(
    private val fragment: Fragment,
    private val owner: FragmentOwnerScreenshots
) : () -> ScreenshotAssistantViewModel {
    /**
     * Uses the owner's view model store and this fragment's creation extras; no parameters are
     * passed here.
     */
    override fun invoke(): ScreenshotAssistantViewModel =
        org.koin.androidx.viewmodel.a_2.do_(
            ScreenshotAssistantViewModel::class,
            (owner() as ViewModelStoreOwner).viewModelStore,
            fragment.defaultViewModelCreationExtras,
            null,
            kotlinx.coroutines.internal.a_2.catch_(fragment),
            null
        )
}
