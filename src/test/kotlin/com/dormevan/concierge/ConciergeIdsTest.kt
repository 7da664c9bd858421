package com.dormevan.concierge

import android.provider.Settings
import com.dormevan.concierge.domain.entities.CreationType
import com.dormevan.concierge.domain.entities.Id
import com.dormevan.concierge.domain.internal.ConciergeImpl
import com.dormevan.concierge.domain.managers.internal.InternalIdManagerImpl
import com.dormevan.concierge.domain.providers.IdProviderFactory
import com.dormevan.core.functional.EitherSuccess
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Concierge's internal ids: a persistent id is generated on first use, kept in its protobuf DataStore file and read back by a later start. */
@RunWith(RobolectricTestRunner::class)
class ConciergeIdsTest {
    @Test
    fun persistentIdIsGeneratedOnceAndReadBack() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "android-1")
        // The app's Concierge generated the id in this run.
        val app = (GlobalContext.get().get<Concierge>() as ConciergeImpl).idsManager as InternalIdManagerImpl
        val first = (app.getInternalId(Id.Predefined.Internal.Type.BACKUP_PERSISTENT_ID) as EitherSuccess).value
        // A later start: a new manager with the factory's new provider, over the same id files.
        val later = InternalIdManagerImpl(IdProviderFactory.createInternalIdProvider(context, mutableMapOf<Id.Predefined.Internal.Type, Id.Predefined.Internal>()), app.repository)

        assertEquals(CreationType.JUST_GENERATED, (first as Id.Predefined.Internal.BackupPersistentId).creationType)
        assertEquals(
            Id.Predefined.Internal.BackupPersistentId(first.value, CreationType.READ_FROM_FILE),
            (later.getInternalId(Id.Predefined.Internal.Type.BACKUP_PERSISTENT_ID) as EitherSuccess).value
        )
        val file = File(context.filesDir, "internal_backup_persistent_ids.pb")
        assertEquals(first.value, InternalBackupPersistentIds.parseFrom(file.inputStream()).backupPersistentId)
        val all = later.getAllIds()
        assertEquals(3, all.size)
        assertEquals(Id.Predefined.Internal.AndroidId("android-1"), all.first { it is Id.Predefined.Internal.AndroidId })
    }
}
