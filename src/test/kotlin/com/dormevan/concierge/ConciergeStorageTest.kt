package com.dormevan.concierge

import android.app.Application
import com.dormevan.concierge.data.storage.internal.internalIds.InternalIdStorageFactory
import com.dormevan.concierge.domain.entities.CreationType
import com.dormevan.concierge.domain.entities.Id
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Concierge's persistent ids are kept as protobuf messages in DataStore files and read back; a cleared id reads as absent. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConciergeStorageTest {
    @Test
    fun persistentIdsAreStoredAndCleared() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val backup = InternalIdStorageFactory.createBackupStorage(context)
        val nonBackup = InternalIdStorageFactory.createNonBackupStorage(context)
        assertNull(backup.getBackupPersistentId())

        backup.storeId(Id.Predefined.Internal.BackupPersistentId("user-7", CreationType.JUST_GENERATED))
        nonBackup.storeId(Id.Predefined.Internal.NonBackupPersistentId("device-7", CreationType.JUST_GENERATED))

        assertEquals(Id.Predefined.Internal.BackupPersistentId("user-7", CreationType.READ_FROM_FILE), backup.getBackupPersistentId())
        assertEquals("device-7", nonBackup.getNonBackupPersistentId()?.value)
        val file = File(context.filesDir, "internal_backup_persistent_ids.pb")
        assertEquals("user-7", InternalBackupPersistentIds.parseFrom(file.inputStream()).backupPersistentId)

        nonBackup.clearNonBackupPersistentId()
        assertNull(nonBackup.getNonBackupPersistentId())
        assertTrue(File(context.noBackupFilesDir, "internal_non_backup_persistent_ids.pb").exists())
    }
}
