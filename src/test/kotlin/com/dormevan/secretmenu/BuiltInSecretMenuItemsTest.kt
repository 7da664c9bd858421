/*
 * Looks up the app's secret menu items by their string-resource titles. It checks that Device info
 * is a public item and that Clear app data is marked as a spooner item. Running Device info should
 * put text on the clipboard; the test waits for any API level to appear and then asserts the exact
 * level.
 */
package com.dormevan.secretmenu

import android.content.ClipboardManager
import android.content.Context
import com.brivirel.scanner.waitFor
import com.dormevan.secretmenu.domain.SecretMenuActionItem
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The app's menu (its Koin module's) comes with its built-in items; "Device info" copies the device's make and API level. */
@RunWith(RobolectricTestRunner::class)
class BuiltInSecretMenuItemsTest {
    @Test
    fun deviceInfoItemCopiesTheDeviceInfo() {
        val app = RuntimeEnvironment.getApplication()
        val menu = GlobalContext.get().get<SecretMenu>() as SecretMenuImpl
        val items = menu.repository.items.value

        val deviceInfo = items.single { it.item.title == app.getString(R.string.device_info_item) }
        assertFalse(deviceInfo.isSpoonerItem)
        assertTrue(items.single { it.item.title == app.getString(R.string.clear_app_data_item) }.isSpoonerItem)
        (deviceInfo.item as SecretMenuActionItem).execute(app)

        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The copy may land after execute returns, so waitFor polls until the clipboard's first
        // item mentions an API level. The next line then checks the level this test environment
        // runs at.
        waitFor { clipboard.primaryClip?.getItemAt(0)?.text?.contains("Android API") == true }
        assertTrue(clipboard.primaryClip!!.getItemAt(0).text.contains("Android API 35"))
    }
}
