/*
 * Supplies, as a no-argument function, the backup-persistent ids .pb file in the app's regular
 * files directory.
 */
package com.dormevan.concierge.data.storage.internal.internalIds

import android.content.Context
import java.io.File

internal class BackupPersistentIdsFileProvider(private val context: Context) : () -> File {
    override fun invoke(): File = File(
        context.filesDir,
        "internal_backup_persistent_ids.pb"
    )
}
