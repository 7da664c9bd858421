/*
 * Holds first and last install dates plus an old-user flag.
 */
package com.dormevan.install

import java.util.Date

data class InstallInfo(
        val firstInstallDate: Date,
        val lastInstallDate: Date,
        val isOldUser: Boolean
)
