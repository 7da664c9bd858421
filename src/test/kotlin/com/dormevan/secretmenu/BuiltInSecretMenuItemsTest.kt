package com.dormevan.secretmenu

import android.app.Application
import android.content.ClipboardManager
import android.content.Context
import com.brivirel.scanner.di.SecretMenuHolder
import com.brivirel.scanner.waitFor
import com.dormevan.secretmenu.domain.SecretMenuActionItem
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The menu comes with its built-in items; "Device info" copies the device's make and API level. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BuiltInSecretMenuItemsTest {
    @Test
    fun deviceInfoItemCopiesTheDeviceInfo() {
        val app = RuntimeEnvironment.getApplication()
        val menu = SecretMenuFactory.instance.getInstance(app, SecretMenuHolder(), null) as SecretMenuImpl
        val items = menu.repository.items.value

        val deviceInfo = items.single { it.item.title == app.getString(R.string.device_info_item) }
        assertFalse(deviceInfo.isSpoonerItem)
        assertTrue(items.single { it.item.title == app.getString(R.string.clear_app_data_item) }.isSpoonerItem)
        (deviceInfo.item as SecretMenuActionItem).execute(app)

        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        waitFor { clipboard.primaryClip?.getItemAt(0)?.text?.contains("Android API") == true }
        assertTrue(clipboard.primaryClip!!.getItemAt(0).text.contains("Android API 35"))
    }
}
