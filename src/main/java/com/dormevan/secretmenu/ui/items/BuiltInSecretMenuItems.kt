/*
 * Registers the built-in secret menu items in a fixed order: public items first, then three
 * developer items. The pin switch is registered only when a floating-button repository is given.
 * Each action item passes its click context to run. run executes the action on the main thread and
 * finishes the activity's task when the action returns CLOSE_APP.
 */
package com.dormevan.secretmenu.ui.items

import android.app.Activity
import android.content.Context
import com.dormevan.secretmenu.R
import com.dormevan.secretmenu.SecretMenu
import com.dormevan.secretmenu.SecretMenuRegistry
import com.dormevan.secretmenu.domain.ExecutionSideEffect
import com.dormevan.secretmenu.domain.SecretMenuActionItem
import com.dormevan.secretmenu.domain.SecretMenuCustomItem
import com.dormevan.secretmenu.domain.SecretMenuFloatingButtonRepositoryImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The secret menu's built-in items: app version, device info and the floating-button pin for
 * everyone; clear app data, close the app and the exit screen for developers.
 */
internal object BuiltInSecretMenuItems {
    fun register(menu: SecretMenuRegistry, context: Context, buttons: SecretMenuFloatingButtonRepositoryImpl?) {
        menu.register(SecretMenu.Visibility.PUBLIC, SecretMenuActionItem(context.getString(R.string.app_info_item), "\u2139\uFE0F") { run(it, ShowAppInfoAction(it)) })
        menu.register(SecretMenu.Visibility.PUBLIC, SecretMenuActionItem(context.getString(R.string.device_info_item), "\uD83D\uDCF1") { run(it, ShowDeviceInfoAction(it)) })
        // Without a floating-button repository there is no pin switch, so the public section then
        // has two items.
        buttons?.let {
            // The switch is built once and reused by every trailing-content call of the item.
            val pinSwitch = PinnedSwitchContent(it)
            menu.register(SecretMenu.Visibility.PUBLIC, SecretMenuCustomItem(context.getString(R.string.pin_floating_button_item), "\uD83D\uDCCC", null) { pinSwitch() })
        }
        menu.register(SecretMenu.Visibility.DEVELOPER, SecretMenuActionItem(context.getString(R.string.clear_app_data_item), "\uD83E\uDDF9") { run(it, ClearAppDataAction(it)) })
        menu.register(SecretMenu.Visibility.DEVELOPER, SecretMenuActionItem(context.getString(R.string.close_app_item), "\u274C") { run(it, CloseAppAction()) })
        menu.register(SecretMenu.Visibility.DEVELOPER, SecretMenuActionItem(context.getString(R.string.exit_screen_item), "\uD83D\uDEAA") { run(it, OpenExitActivityAction(it)) })
    }

    /** Runs [action] on the main thread; on CLOSE_APP the activity's task is finished. */
    private fun run(context: Context, action: suspend () -> ExecutionSideEffect) {
        // Each click launches on its own new Main scope, which is tied to no lifecycle.
        CoroutineScope(Dispatchers.Main).launch {
            // finishAffinity applies only when the click context is an Activity; with any other
            // Context, a CLOSE_APP result does nothing here.
            if (action() == ExecutionSideEffect.CLOSE_APP) (context as? Activity)?.finishAffinity()
        }
    }
}
