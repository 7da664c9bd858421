/*
 * Composable that shows the forced-trial switch using the saved "isEligible" preference and hands
 * each change to SecretMenuToggleHandler, which writes that same key.
 */
package com.brivirel.scanner.bsplibs.secretmenu.internal

import android.app.Application
import androidx.compose.runtime.Composable
import com.brivirel.scanner.bsplibs.secretmenu.internal.items.FTEligibilitySwitch

internal class SecretMenuContent(
    private val useCase: InstallSecretMenuUseCaseImpl,
    private val application: Application
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Throws ClassCastException unless the use case's dependencies are a
        // ForcedTrialEligibilityStoreImpl; a missing key reads as false.
        val preferences = (useCase.dependencies as ForcedTrialEligibilityStoreImpl).preferences
        FTEligibilitySwitch(
            eligible = preferences.getBoolean("isEligible", false),
            onChange = SecretMenuToggleHandler(useCase, application)
        )
    }
}

/** The content as a composable lambda, the form the secret menu's custom item takes. */
internal fun SecretMenuContent.asComposable(): @Composable () -> Unit = { invoke() }
