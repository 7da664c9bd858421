/*
 * Stores a toggled eligibility value under the "isEligible" preference key and confirms the change
 * with a short toast.
 */
package com.brivirel.scanner.bsplibs.secretmenu.internal

import android.app.Application
import android.widget.Toast

internal class SecretMenuToggleHandler(
    private val useCase: InstallSecretMenuUseCaseImpl,
    private val application: Application
) : (Boolean) -> Unit {

    override fun invoke(isEligible: Boolean) {
        with((useCase.dependencies as ForcedTrialEligibilityStoreImpl).preferences.edit()) {
            putBoolean("isEligible", isEligible)
            // apply() writes to disk asynchronously, so the toast can show before the write has
            // finished.
            apply()
        }
        val text = (if (isEligible) "Forced" else "Disabled") + " free trial eligibility"
        Toast.makeText(application, text, Toast.LENGTH_SHORT).show()
    }
}
