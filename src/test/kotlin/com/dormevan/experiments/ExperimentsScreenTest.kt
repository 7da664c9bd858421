/*
 * Checks that the Experiments submenu appears among the secret menu's items, marked isSpoonerItem,
 * with its three entries in a fixed order. It also checks that running the exclusion action shows
 * a toast and sends a PUT to the local server. The Oracle listener is resolved from Koin before
 * the menu's items are read, so that the submenu gets registered.
 */
package com.dormevan.experiments

import com.brivirel.scanner.waitFor
import com.dormevan.oracle.OracleListener
import com.dormevan.secretmenu.SecretMenu
import com.dormevan.secretmenu.SecretMenuImpl
import com.dormevan.secretmenu.domain.SecretMenuActionItem
import com.dormevan.secretmenu.domain.SecretMenuCustomScreen
import com.dormevan.secretmenu.domain.SecretMenuMenu
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import stubserver.LocalServer

@RunWith(RobolectricTestRunner::class)
class ExperimentsScreenTest {

    @Test
    fun theExperimentsSubmenuExcludesTheUserFromSegmentation() {
        val server = LocalServer.start()
        val app = RuntimeEnvironment.getApplication()
        // The app's Oracle store (its Koin module's listener) registers the experiments submenu for developers in the app's menu.
        val menu = GlobalContext.get().get<SecretMenu>() as SecretMenuImpl
        GlobalContext.get().get<OracleListener>()
        // first throws if no item is titled "Experiments", which fails the test at this point.
        val entry = menu.repository.items.value.first { it.item.title == "Experiments" }
        assertTrue(entry.isSpoonerItem)
        val submenu = entry.item as SecretMenuMenu
        assertEquals(listOf("Set experiments", "Exclude from segmentation", "Reset segmentation"), submenu.items.map { it.title })
        assertTrue(submenu.items[0] is SecretMenuCustomScreen)

        (submenu.items[1] as SecretMenuActionItem).execute(app)
        // waitFor polls for up to 1000 ms for the toast, and the assertion below then checks it.
        waitFor(1000) { ShadowToast.getTextOfLatestToast() == "Excluded from segmentation" }
        assertEquals("Excluded from segmentation", ShadowToast.getTextOfLatestToast())
        // last() takes the newest request recorded on that path, so earlier requests to the same
        // server do not decide the result.
        assertEquals("PUT", server.received("/v2/secret/exclude-from-segmentation").last().method)
    }
}
