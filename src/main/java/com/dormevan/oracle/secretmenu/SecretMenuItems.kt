package com.dormevan.oracle.secretmenu

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.dormevan.oracle.OracleBackendOverride
import com.dormevan.oracle.OracleService
import com.dormevan.oracle.StringIds
import com.dormevan.oracle.impl.OracleResponseStoreImpl
import com.dormevan.secretmenu.SecretMenu
import com.dormevan.secretmenu.backendoverride.BackendOverrideScreen
import com.dormevan.secretmenu.domain.SecretMenuActionItem
import com.dormevan.secretmenu.domain.SecretMenuCustomScreen
import com.google.android.material.textfield.TextInputEditText
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/***
 * Registers the secret menu items related to the Oracle service.
 */

internal object SecretMenuItems {
    /**
     * Registers five items; only gift-code redemption is PUBLIC, the other four are
     * DEVELOPER-only.
     */
    fun registerOracleServiceItems(menu: SecretMenu, context: Context, oracleService: OracleService, oracleResponseStore: OracleResponseStoreImpl) {
        menu.register(
            SecretMenu.Visibility.DEVELOPER,
            SecretMenuActionItem(context.getString(
                StringIds.delete_user_item
                ), "\uD83E\uDDFD") {
            deleteUser(oracleService, context)
        })

        menu.register(
            SecretMenu.Visibility.DEVELOPER,
            SecretMenuCustomScreen("Oracle Settings", "⚙\uFE0F") {
                oracleSettingsContent(oracleResponseStore)
            })

        // The backends Oracle can be pointed at; the app's own server stays the default.
        menu.register(
            SecretMenu.Visibility.DEVELOPER,
            SecretMenuCustomScreen("Backend override", "\uD83D\uDD00") {
                BackendOverrideScreen(
                    mapOf("Default" to (System.getProperty("app.server.url") ?: "https://backend.example")),
                    { OracleBackendOverride.instance ?: OracleBackendOverride(context).also { OracleBackendOverride.instance = it } },
                )
            })

        menu.register(
            SecretMenu.Visibility.DEVELOPER,
            SecretMenuActionItem("Refresh Oracle settings", "\uD83E\uDD84") {
                refreshOracleSettings(oracleResponseStore, context)
            })

        menu.register(
            SecretMenu.Visibility.PUBLIC,
            SecretMenuActionItem(context.getString(
                StringIds.redeem_gift_code_item
            ), "\uD83C\uDF81") {
                openRedeemGiftCode(oracleService,  context)
            }
        )
    }

    // Hides the keyboard; redeems the entered code when a dialog context is given, otherwise dismisses the dialog.
    fun handleDialogConfirm(
        dialogContext: RedeemGiftCodeActivityHolder?,
        editText: Ref.ObjectRef<TextInputEditText>,
        dialog: AlertDialog,
        activity: FragmentActivity
    ){
        val view = (editText.element as View)
        // With no input method manager the keyboard is left as is and confirmation still proceeds.
        val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?

        inputMethodManager?.hideSoftInputFromWindow(view.windowToken, 0)

        // The dismiss branch runs only when dialogContext is null, because launch returns a
        // non-null Job.
        dialogContext?.let {
            // Read before launching, so the coroutine redeems the code as typed at confirm time.
            val code = editText.element.text.toString()
            // Runs in the activity's lifecycle scope, so redemption is cancelled if the activity
            // is destroyed first.
            it.activity.lifecycleScope.launch(Dispatchers.Main){
                // The dialog's Redeem button redeems through RedeemClickListener (with its 820-823 messages); this form stands nowhere.
                //GAP redeemGiftCode(code, it.activity)
            }
        } ?: dialog.dismiss()
    }
}
