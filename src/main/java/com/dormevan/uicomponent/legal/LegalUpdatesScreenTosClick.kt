/*
 * Click handler that launches a coroutine in the supplied scope to fetch the terms of service and
 * open their url. The click itself returns immediately.
 */
package com.dormevan.uicomponent.legal

import android.content.Context
import com.dormevan.legal.Legal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class LegalUpdatesScreenTosClick(
    private val scope: CoroutineScope,
    private val context: Context,
    private val legal: Legal
) : Function0<Unit> {
    override operator fun invoke() {
        scope.launch {
            openTermsOfService(context, legal)
        }
    }
}
