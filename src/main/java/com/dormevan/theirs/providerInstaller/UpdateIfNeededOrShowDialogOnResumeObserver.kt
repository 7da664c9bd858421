/*
 * On every resume of the observed owner, launches a coroutine in that owner's lifecycle scope that
 * updates the provider or shows an error dialog.
 */
package com.dormevan.theirs.providerInstaller

import androidx.activity.ComponentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

internal class UpdateIfNeededOrShowDialogOnResumeObserver(
    private val installer: SecurityProviderInstaller,
    private val activity: ComponentActivity
) : DefaultLifecycleObserver {
    override fun onResume(owner: LifecycleOwner) {
        // The cast throws unless installer is a SecurityProviderInstallerImpl, and the coroutine
        // is cancelled when the owner is destroyed.
        owner.lifecycleScope.launch {
            (installer as SecurityProviderInstallerImpl).updateIfNeededOrShowErrorDialog(activity)
        }
    }
}
