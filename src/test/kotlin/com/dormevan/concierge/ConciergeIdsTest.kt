package com.dormevan.concierge

import android.app.Application
import android.provider.Settings
import com.dormevan.concierge.data.repository.internal.InternalIdRepositoryImpl
import com.dormevan.concierge.data.storage.internal.internalIds.InternalIdStorageFactory
import com.dormevan.concierge.domain.entities.CreationType
import com.dormevan.concierge.domain.entities.Id
import com.dormevan.concierge.domain.managers.internal.InternalIdManagerImpl
import com.dormevan.concierge.domain.providers.internal.InternalIdProviderImpl
import com.dormevan.core.functional.EitherSuccess
import java.io.File
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Concierge's internal ids: a persistent id is generated on first use, kept in its protobuf DataStore file and read back by a later start. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConciergeIdsTest {
    @Test
    fun persistentIdIsGeneratedOnceAndReadBack() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "android-1")
        val repository = InternalIdRepositoryImpl(
            InternalIdStorageFactory.createBackupStorage(context), InternalIdStorageFactory.createNonBackupStorage(context)
        )
        fun manager() = InternalIdManagerImpl(
            InternalIdProviderImpl(mutableMapOf(), context.packageName,
                { Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) }, { UUID.randomUUID().toString() }),
            repository
        )

        val first = (manager().getInternalId(Id.Predefined.Internal.Type.BACKUP_PERSISTENT_ID) as EitherSuccess).value
        val later = (manager().getInternalId(Id.Predefined.Internal.Type.BACKUP_PERSISTENT_ID) as EitherSuccess).value

        assertEquals(CreationType.JUST_GENERATED, (first as Id.Predefined.Internal.BackupPersistentId).creationType)
        assertEquals(Id.Predefined.Internal.BackupPersistentId(first.value, CreationType.READ_FROM_FILE), later)
        val file = File(context.filesDir, "internal_backup_persistent_ids.pb")
        assertEquals(first.value, InternalBackupPersistentIds.parseFrom(file.inputStream()).backupPersistentId)
        val all = manager().getAllIds()
        assertEquals(3, all.size)
        assertEquals(Id.Predefined.Internal.AndroidId("android-1"), all.first { it is Id.Predefined.Internal.AndroidId })
    }
}
