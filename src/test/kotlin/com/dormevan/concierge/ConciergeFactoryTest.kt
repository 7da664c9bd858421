package com.dormevan.concierge

import com.dormevan.concierge.domain.entities.Id
import com.dormevan.core.functional.EitherSuccess
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** The app's Concierge (its Koin module's) hands out the user's ids, keeps them, and gives new user ids after a reset. */
@RunWith(RobolectricTestRunner::class)
class ConciergeFactoryTest {
    @Test
    fun idsAreKeptUntilTheUserIdsAreReset() = runBlocking {
        val concierge = GlobalContext.get().get<Concierge>()
        val user = (concierge.getInternalId(Id.Predefined.Internal.Type.BACKUP_PERSISTENT_ID) as EitherSuccess).value
        val device = (concierge.getInternalId(Id.Predefined.Internal.Type.NON_BACKUP_PERSISTENT_ID) as EitherSuccess).value

        assertTrue(concierge.getAllIds().containsAll(listOf(user, device)))
        // No Play services here: the external id is read from its (empty) store, not failed.
        assertEquals(EitherSuccess(null), concierge.getExternalId(Id.Predefined.External.Type.AAID))
        assertTrue(concierge.getCustomId("firebase_app_instance_id") is EitherSuccess)

        assertEquals(EitherSuccess(Unit), concierge.resetUserIds())
        val newUser = (concierge.getInternalId(Id.Predefined.Internal.Type.BACKUP_PERSISTENT_ID) as EitherSuccess).value
        assertNotEquals(user.value, newUser.value)
        assertEquals(device.value, (concierge.getInternalId(Id.Predefined.Internal.Type.NON_BACKUP_PERSISTENT_ID) as EitherSuccess).value!!.value)
    }
}
