package com.dormevan.concierge

import android.app.Application
import com.dormevan.concierge.domain.entities.Id
import com.dormevan.core.functional.EitherSuccess
import com.dormevan.oracle.OracleTestDoubles
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The Concierge that the factory builds hands out the user's ids, keeps them, and gives new user ids after a reset. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConciergeFactoryTest {
    @Test
    fun idsAreKeptUntilTheUserIdsAreReset() = runBlocking {
        val concierge = ConciergeCompanion.getInstance(RuntimeEnvironment.getApplication(), null, OracleTestDoubles.spiderSense)
        val user = (concierge.getInternalId(Id.Predefined.Internal.Type.BACKUP_PERSISTENT_ID) as EitherSuccess).value
        val device = (concierge.getInternalId(Id.Predefined.Internal.Type.NON_BACKUP_PERSISTENT_ID) as EitherSuccess).value

        assertTrue(concierge.getAllIds().containsAll(listOf(user, device)))
        // No Play services here: the external id is read from its (empty) store, not failed.
        assertEquals(EitherSuccess(null), concierge.getExternalId(Id.Predefined.External.Type.AAID))
        assertEquals(EitherSuccess(null), concierge.getCustomId("firebase_app_instance_id"))

        assertEquals(EitherSuccess(Unit), concierge.resetUserIds())
        val newUser = (concierge.getInternalId(Id.Predefined.Internal.Type.BACKUP_PERSISTENT_ID) as EitherSuccess).value
        assertNotEquals(user.value, newUser.value)
        assertEquals(device.value, (concierge.getInternalId(Id.Predefined.Internal.Type.NON_BACKUP_PERSISTENT_ID) as EitherSuccess).value!!.value)
    }
}
