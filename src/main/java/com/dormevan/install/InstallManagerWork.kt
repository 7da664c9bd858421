package com.dormevan.install

import com.dormevan.concierge.domain.entities.Id
import com.dormevan.core.functional.EitherError
import com.dormevan.core.functional.EitherSuccess
import com.dormevan.core.functional.Result
import com.dormevan.core.functional.getOrNull
import java.util.Date

/**
 * The install dates from the package manager; the user is "old" when the app had been installed
 * before this version was first run (kept from the first run on).
 */
internal suspend fun computeInstallInfo(manager: InstallManagerImpl): InstallInfo {
    val packageInfo = manager.context.packageManager.getPackageInfo(manager.context.packageName, 0)
    val isOldUser = manager.installStore.get(InstallManagerImpl.IS_OLD_USER_KEY, Boolean::class.javaObjectType)
        ?: (packageInfo.firstInstallTime != packageInfo.lastUpdateTime).also {
            manager.installStore.put(InstallManagerImpl.IS_OLD_USER_KEY, it, Boolean::class.javaObjectType)
        }
    return InstallInfo(Date(packageInfo.firstInstallTime), Date(packageInfo.lastUpdateTime), isOldUser)
        .also { manager.cachedInfo = it }
}

/**
 * The install or update since the last run: the versions before and now and how the user's
 * persistent ids came about. When the version is the one already recorded there is none (an error).
 */
internal suspend fun computeInstallEvent(manager: InstallManagerImpl): Result<Throwable, InstallEventData> {
    val packageInfo = manager.context.packageManager.getPackageInfo(manager.context.packageName, 0)
    val newVersion = packageInfo.versionName ?: ""
    val oldVersion = manager.installStore.get(InstallManagerImpl.APP_VERSION_KEY, String::class.java)
    if (oldVersion == newVersion) return EitherError(IllegalStateException("No install or update since the last run."))
    val oldBundleVersion = manager.installStore.get(InstallManagerImpl.BUNDLE_VERSION_KEY, String::class.java)
    val backupId = manager.concierge.getInternalId(Id.Predefined.Internal.Type.BACKUP_PERSISTENT_ID).getOrNull()
    val nonBackupId = manager.concierge.getInternalId(Id.Predefined.Internal.Type.NON_BACKUP_PERSISTENT_ID).getOrNull()
    val backupStatus = (backupId as? Id.Predefined.Internal.BackupPersistentId)?.creationType
        ?: return EitherError(IllegalStateException("No backup persistent id."))
    val nonBackupStatus = (nonBackupId as? Id.Predefined.Internal.NonBackupPersistentId)?.creationType
        ?: return EitherError(IllegalStateException("No non-backup persistent id."))
    val event = InstallEventData(
        installedBeforePico = oldVersion == null && computeInstallInfo(manager).isOldUser,
        backupPersistentIdStatus = backupStatus,
        nonBackupPersistentIdStatus = nonBackupStatus,
        newAppVersion = newVersion,
        oldAppVersion = oldVersion,
        oldBundleVersion = oldBundleVersion,
    )
    manager.installStore.put(InstallManagerImpl.APP_VERSION_KEY, newVersion, String::class.java)
    manager.installStore.put(InstallManagerImpl.BUNDLE_VERSION_KEY, packageInfo.longVersionCode.toString(), String::class.java)
    return EitherSuccess(event)
}

