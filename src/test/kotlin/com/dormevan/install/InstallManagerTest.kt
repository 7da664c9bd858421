package com.dormevan.install

import android.os.Looper
import com.dormevan.concierge.Concierge
import com.dormevan.concierge.domain.entities.Id
import com.dormevan.core.functional.EitherError
import com.dormevan.core.functional.EitherSuccess
import com.dormevan.oracle.OracleResponseStore
import com.dormevan.oracle.impl.OracleResponseStoreImpl
import kotlinx.coroutines.runBlocking
import kotlin.time.Duration.Companion.seconds
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.LocalServer

@RunWith(RobolectricTestRunner::class)
class InstallManagerTest {

    @Test
    fun firstRunIsAnInstallAndTheNextRunIsNot() = runBlocking {
        val server = LocalServer.start()
        // The app's install manager (its Koin module's), whose install event the app's Pico tracks at its start.
        val manager = GlobalContext.get().get<InstallManager>()
        val user = (GlobalContext.get().get<Concierge>().getInternalId(Id.Predefined.Internal.Type.BACKUP_PERSISTENT_ID) as EitherSuccess).value.value

        assertFalse(manager.getInfo().isOldUser)
        // The app's Oracle setup is stored (as at the app's session start): Pico's events carry its segments and monetization.
        (GlobalContext.get().get<OracleResponseStore>() as OracleResponseStoreImpl).tryRefresh(1, 1.seconds)
        // This run's install event, uploaded with this user's id: a first install, before which Pico never ran.
        fun install() = server.received("/v4/events").map { it.body }.firstOrNull { it.contains("\"type\":\"Install\"") && it.contains(user) }
        val deadline = System.currentTimeMillis() + 20_000
        while (install() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        val event = install()
        assertNotNull(event)
        assertTrue(event, event!!.contains("\"installed_before_pico\":false") && event.contains("\"backup_persistent_id_status\":\"JUST_GENERATED\""))
        assertFalse(event, event.contains("old_app_version"))

        // The same version again is no new install.
        assertTrue(manager.getInstallEvent() is EitherError)
    }
}
