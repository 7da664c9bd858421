/*
 * Builds each section of PicoAdditionalInfo from its own source: the package manager and
 * resources, platform locale, time zone, build and display values, InstallManager, the experiment
 * managers and Concierge. Each function returns one section without calling the others.
 */
package com.dormevan.pico.domain.entities.additionalInfo.pico

import android.content.Context
import android.os.Build
import androidx.core.content.pm.PackageInfoCompat
import com.dormevan.concierge.Concierge
import com.dormevan.concierge.domain.entities.Id
import com.dormevan.experiments.local.ExperimentsManager
import com.dormevan.experiments.local.LocalExperimentsManager
import com.dormevan.install.InstallManager
import com.dormevan.spidersense.logger.DebugEvent
import com.dormevan.spidersense.logger.extensions.ExtrasLogger
import java.util.Locale
import java.util.TimeZone
import kotlin.math.sqrt

/** The app's id, version name and version code, and the language it runs in. */
internal fun appInfo(context: Context): PicoAdditionalInfo.App {
    val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
    return PicoAdditionalInfo.App(
        appId = context.packageName,
        appVersion = packageInfo.versionName ?: "",
        bundleVersion = PackageInfoCompat.getLongVersionCode(packageInfo).toString(),
        appLanguage = context.resources.configuration.locales[0].language,
        isBaseline = null,
        isFree = null,
    )
}

/** Locale, time zone, OS and screen of the device. */
internal fun deviceInfo(context: Context): PicoAdditionalInfo.Device {
    val locale = Locale.getDefault()
    val timeZone = TimeZone.getDefault()
    val metrics = context.resources.displayMetrics
    // Physical size per axis in inches: pixels divided by dots per inch, e.g. 1080 px / 400 dpi =
    // 2.7 in.
    val widthInches = metrics.widthPixels / metrics.xdpi.toDouble()
    val heightInches = metrics.heightPixels / metrics.ydpi.toDouble()
    return PicoAdditionalInfo.Device(
        country = locale.country,
        language = locale.language,
        locale = locale.toString(),
        timezoneSeconds = timeZone.getOffset(System.currentTimeMillis()) / 1000,
        timezoneName = timeZone.id,
        daylightSaving = timeZone.inDaylightTime(java.util.Date()),
        androidVersion = Build.VERSION.SDK_INT.toString(),
        osVersionRelease = Build.VERSION.RELEASE ?: "",
        osBuildId = Build.ID ?: "",
        screenSize = sqrt(widthInches * widthInches + heightInches * heightInches),
        manufacturer = Build.MANUFACTURER ?: "",
        model = Build.MODEL ?: "",
    )
}

/** Whether the app was installed before Pico came with it (an old user). */
internal suspend fun installInfo(installManager: InstallManager): PicoAdditionalInfo.Install =
    PicoAdditionalInfo.Install(installedBeforePico = installManager.getInfo().isOldUser)

/** The local segments, with the remote segments of [remoteSegments] (integers only) over them. */
internal suspend fun experimentInfo(
    remoteSegments: suspend () -> Map<String, Any?>,
    experimentsManager: ExperimentsManager?,
): PicoAdditionalInfo.Experiment {
    // Local segments come only from a LocalExperimentsManager; any other manager or null gives
    // none.
    val local = (experimentsManager as? LocalExperimentsManager)?.getSegments().orEmpty()
    // Keeps numeric remote values, truncated to Int (2.9 becomes 2), and drops strings and nulls.
    val remote = remoteSegments().mapNotNull { (key, value) -> (value as? Number)?.let { key to it.toInt() } }.toMap()
    // With map plus the right side wins, so a key in both keeps its remote value.
    return PicoAdditionalInfo.Experiment(local + remote)
}

/** Every id that Concierge knows, by its name; none when Concierge fails. */
internal suspend fun userIdsInfo(concierge: Concierge, logger: ExtrasLogger): PicoAdditionalInfo.UserIds {
    val ids = try {
        concierge.getAllIds()
    } catch (e: Exception) {
        logger.setLogger(DebugEvent(listOf("pico"), DebugEvent.Severity.WARNING, "ids unavailable: ${e.message}"))
        emptySet()
    }
    return PicoAdditionalInfo.UserIds(ids.associate { it.key() to it.value })
}

/**
 * Predefined ids get fixed snake_case names and custom ids keep their own, so a custom id named
 * like a predefined one can replace it in associate.
 */
private fun Id.key(): String = when (this) {
    is Id.Predefined.Internal.AndroidId -> "android_id"
    is Id.Predefined.Internal.BackupPersistentId -> "backup_persistent_id"
    is Id.Predefined.Internal.NonBackupPersistentId -> "non_backup_persistent_id"
    is Id.Predefined.External.AAID -> "aaid"
    is Id.Predefined.External.AppSetId -> "app_set_id"
    is Id.CustomId -> name
}
