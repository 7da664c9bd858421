package com.dormevan.install

import android.app.Application
import com.dormevan.concierge.domain.entities.CreationType
import com.dormevan.core.functional.EitherError
import com.dormevan.core.functional.EitherSuccess
import com.dormevan.oracle.OracleTestDoubles
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InstallManagerTest {

    @Test
    fun firstRunIsAnInstallAndTheNextRunIsNot() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        val manager = InstallManagerFactory.instance.getInstance(app, OracleTestDoubles.concierge)

        assertFalse(manager.getInfo().isOldUser)
        val install = manager.getInstallEvent()
        assertTrue(install is EitherSuccess)
        val event = (install as EitherSuccess).value
        assertNull(event.oldAppVersion)
        assertFalse(event.installedBeforePico)
        assertEquals(CreationType.JUST_GENERATED, event.backupPersistentIdStatus)

        // The same version again is no new install.
        assertTrue(manager.getInstallEvent() is EitherError)
    }
}
