/*
 * Supplies, on every call, a file named sessionInfo.pb in the app's internal files directory.
 */
package com.dormevan.pico.data.sessionManager.repository.storage

import android.content.Context
import java.io.File

internal class SessionInfoFileProvider(private val context: Context) : () -> File {
    override fun invoke(): File {
        return File(context.filesDir, "sessionInfo.pb")
    }
}
