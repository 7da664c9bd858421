package com.dormevan.experiments

import android.app.Application
import com.brivirel.scanner.di.SecretMenuHolder
import com.brivirel.scanner.waitFor
import com.dormevan.oracle.OracleResponseStoreInitializer
import com.dormevan.oracle.OracleTestDoubles
import com.dormevan.secretmenu.SecretMenuFactory
import com.dormevan.secretmenu.SecretMenuImpl
import com.dormevan.secretmenu.domain.SecretMenuActionItem
import com.dormevan.secretmenu.domain.SecretMenuCustomScreen
import com.dormevan.secretmenu.domain.SecretMenuMenu
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stubserver.LocalServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ExperimentsScreenTest {

    @Test
    fun theExperimentsSubmenuExcludesTheUserFromSegmentation() {
        val server = LocalServer.start()
        val app = RuntimeEnvironment.getApplication()
        val menu = SecretMenuFactory.instance.getInstance(app, SecretMenuHolder(), OracleTestDoubles.spiderSense) as SecretMenuImpl
        // The Oracle store registers the experiments submenu for developers.
        OracleResponseStoreInitializer(app, OracleTestDoubles.service(app), menu, OracleTestDoubles.spiderSense).invoke()
        val entry = menu.repository.items.value.first { it.item.title == "Experiments" }
        assertTrue(entry.isSpoonerItem)
        val submenu = entry.item as SecretMenuMenu
        assertEquals(listOf("Set experiments", "Exclude from segmentation", "Reset segmentation"), submenu.items.map { it.title })
        assertTrue(submenu.items[0] is SecretMenuCustomScreen)

        (submenu.items[1] as SecretMenuActionItem).execute(app)
        waitFor(1000) { ShadowToast.getTextOfLatestToast() == "Excluded from segmentation" }
        assertEquals("Excluded from segmentation", ShadowToast.getTextOfLatestToast())
        assertEquals("PUT", server.received("/v2/secret/exclude-from-segmentation").last().method)
    }
}
