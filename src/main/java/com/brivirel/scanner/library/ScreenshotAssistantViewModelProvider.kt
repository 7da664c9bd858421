/*
 * Supplies the screenshot-assistant view model through Koin, stored in the view-model store of the
 * fragment that the owner returns, with no parameters, so the instance lives with that store.
 */
package com.brivirel.scanner.library

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.androidx.viewmodel.resolveViewModel

class ScreenshotAssistantViewModelProvider(
    private val fragment: Fragment,
    private val owner: FragmentOwnerScreenshots
) : () -> ScreenshotAssistantViewModel {
    /**
     * The cast holds for any Fragment. The extras and the Koin scope come from the wrapped
     * fragment.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): ScreenshotAssistantViewModel =
        resolveViewModel(
            ScreenshotAssistantViewModel::class,
            (owner() as ViewModelStoreOwner).viewModelStore,
            extras = fragment.defaultViewModelCreationExtras,
            qualifier = null,
            scope = fragment.getKoinScope(),
            parameters = null
        )
}
