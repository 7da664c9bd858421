/*
 * Gives a fixed file in the app's no-backup directory; each call builds a new File object.
 */
package com.dormevan.spidersense.domain.uploader.repository

import android.content.Context
import java.io.File

internal class UserInfoFileProvider(private val context: Context) : () -> File {

    override fun invoke(): File {
        return File(context.noBackupFilesDir, "spidersense_user_info.pb")
    }
}
