package com.dormevan.install

import com.dormevan.core.functional.Result

/**
 * Install and update information of the app, and the install-or-update event to track once.
 */
interface InstallManager {
    suspend fun getInfo(): InstallInfo

    suspend fun getInstallEvent(): Result<Throwable, InstallEventData>

    companion object {
        const val DEFAULT = 0
    }
}
