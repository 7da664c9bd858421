package com.dormevan.forceupdater

/**
 * Shows the update screen when the installed build is older than the required or suggested one.
 */
interface ForceUpdater {
    suspend fun showForceUpdateAlertIfNeeded()

    companion object {
        const val NONE = 0
    }
}
