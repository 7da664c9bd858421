package com.dormevan.oracle.secretmenu

import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.compose.runtime.Composable
import com.dormevan.core.functional.EitherSuccess
import com.dormevan.oracle.OracleService
import com.dormevan.oracle.impl.OracleResponseStoreImpl
import com.dormevan.oracle.models.OracleResponse
import com.dormevan.oracle.secretmenu.oracleSettings.OracleSettingsScreen
import kotlin.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.json.JSONObject

/** Opens the gift-code dialog over the app; the code is redeemed through [oracleService]. */
internal fun openRedeemGiftCode(oracleService: OracleService, context: Context) {
    RedeemGiftCodeActivity.oracleService = oracleService
    context.startActivity(Intent(context, RedeemGiftCodeActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}

/** Deletes the user on the server, then tells the result. */
internal fun deleteUser(oracleService: OracleService, context: Context) {
    CoroutineScope(Dispatchers.Main).launch {
        val deleted = oracleService.forceDeleteUsers() is EitherSuccess
        Toast.makeText(context, if (deleted) "User deleted" else "Failed to delete the user", Toast.LENGTH_SHORT).show()
    }
}

/** Downloads the setup again into the store, then tells the result. */
internal fun refreshOracleSettings(responseStore: OracleResponseStoreImpl, context: Context) {
    CoroutineScope(Dispatchers.Main).launch {
        val refreshed = responseStore.tryRefresh(retry = 1, delay = Duration.ZERO) is EitherSuccess
        Toast.makeText(context, if (refreshed) "Oracle settings refreshed" else "Failed to refresh the Oracle settings", Toast.LENGTH_SHORT).show()
    }
}

/** The stored setup's settings, searchable, with the hash of the stored setup. */
@Composable
internal fun oracleSettingsContent(responseStore: OracleResponseStoreImpl) {
    OracleSettingsScreen(
        settingsFlow = responseStore.stateFlow.filterNotNull().map { settingsOf(it) },
        lastUpdatedFlow = responseStore.stateFlow.filterNotNull().map { it.settingsHash ?: "" },
    )
}

/** Every setting of the setup's raw body, by its key. */
private fun settingsOf(response: OracleResponse): Map<String, Any> {
    val settings = response.rawBody?.let { JSONObject(it).optJSONObject("settings") } ?: return emptyMap()
    return settings.keys().asSequence().associateWith { settings.get(it) }
}
