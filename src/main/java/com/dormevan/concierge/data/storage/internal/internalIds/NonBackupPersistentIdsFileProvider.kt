/*
 * Supplies, as a no-argument function, the non-backup ids .pb file under noBackupFilesDir, which
 * Android auto-backup excludes.
 */
package com.dormevan.concierge.data.storage.internal.internalIds

import android.content.Context
import java.io.File

internal class NonBackupPersistentIdsFileProvider(private val context: Context) : () -> File {
    override fun invoke(): File = File(
        context.noBackupFilesDir,
        "internal_non_backup_persistent_ids.pb"
    )
}
