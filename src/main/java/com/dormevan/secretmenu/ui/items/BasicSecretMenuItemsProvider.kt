package com.dormevan.secretmenu.ui.items

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.widget.Toast
import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.core.content.pm.PackageInfoCompat
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.brivirel.android.sessiontracker.TransformingFlow
import com.brivirel.scanner.premium.canceledTrial.CanceledTrialActions
import com.dormevan.android.core.utils.BrowserLauncher
import com.dormevan.secretmenu.domain.SecretMenuFloatingButtonRepositoryImpl
import com.dormevan.secretmenu.domain.ExecutionSideEffect
import com.dormevan.secretmenu.ui.items.exit.ExitActivity
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * A composable function that renders a switch for controlling the pinned state of the floating button.
 * The switch reflects the current state of the pinned setting from the repository.
 * When the switch is toggled, the new state is persisted to the repository.
 */
@Composable
public fun BasicSwitchItem(repository: SecretMenuFloatingButtonRepositoryImpl) {
	val pinnedFlow = TransformingFlow(repository.dataStore.data, repository, 5)

	// Shows unpinned until the flow emits, and collection pauses while the lifecycle is below
	// STARTED.
	val isPinned: Boolean by pinnedFlow.collectAsStateWithLifecycle(initialValue = false)
	val scope = rememberCoroutineScope()
	Switch(checked = isPinned, onCheckedChange = {
		scope.launch {
			repository.setPinned(it)
		}
	})
}

/**
 * Clears all of this app's user data through ActivityManager; the system also stops the app's
 * process.
 */
internal suspend fun clearAppData(context: Context): ExecutionSideEffect {
	(context.getSystemService("activity") as ActivityManager).clearApplicationUserData()
	return ExecutionSideEffect.NONE
}

internal suspend fun openExitScreen(context: Context): ExecutionSideEffect {
	ExitActivity.exitCode
	CanceledTrialActions.prepareExit(context)
	Locale.getDefault()
	throw NullPointerException()
}

/**
 * Closing the app is left to whoever handles the CLOSE_APP side effect.
 */
internal suspend fun closeApp(): ExecutionSideEffect {
	return ExecutionSideEffect.CLOSE_APP
}

/**
 * Displays the current application version information to the user.
 *
 * The version info is formatted as "<app info> (<version code>)".
 * The retrieved version info is also copied to the system clipboard and shown as a Toast message.
 *
 * @param context The context.
 * @return An [ExecutionSideEffect] indicating the side effect result (always [ExecutionSideEffect.NONE]).
 */
internal suspend fun showAppVersion(context: Context): ExecutionSideEffect {
	val appInfo = BrowserLauncher.getAppInfo(context)
	// Any lookup failure reports version code 0 instead of throwing.
	val version = try {
		val pInfo = context.packageManager.getPackageInfo(context.packageName, 0)
		// Uses the long version code, so versionCodeMajor is included on newer API levels.
		PackageInfoCompat.getLongVersionCode(pInfo)
	} catch (e: Exception) {
		0L
	}
	val msg = "$appInfo ($version)"
	BrowserLauncher.copyToClipboard(context, msg)
	Toast.makeText(context, msg, Toast.LENGTH_LONG).show()
	return ExecutionSideEffect.NONE
}

/**
 * Displays detailed information about the device to the user, as well as the current API version.
 *
 * The device info is formatted as "Manufacturer Model Android API Version" (e.g. "Google Pixel 4 Android API 28").
 * The retrieved device and API info is also copied to the system clipboard and shown as a Toast message.
 *
 * @param context The context.
 * @return An [ExecutionSideEffect] indicating the side effect result (always [ExecutionSideEffect.NONE]).
 */
internal suspend fun showDeviceInfo(context: Context): ExecutionSideEffect {
	// Empty strings keep "null" out of the message if a Build field is missing.
	val manufacturer = Build.MANUFACTURER ?: ""
	val model = Build.MODEL ?: ""

	val developerInfo: String = """$manufacturer $model Android API ${Build.VERSION.SDK_INT}"""

	BrowserLauncher.copyToClipboard(context, developerInfo)
	Toast.makeText(context, developerInfo, Toast.LENGTH_LONG).show()

	return ExecutionSideEffect.NONE
}
