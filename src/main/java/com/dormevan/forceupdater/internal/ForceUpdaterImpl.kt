/*
 * Decides whether the installed app is behind a supplied version code and, if so, opens
 * ForceUpdateActivity. Both checks read the installed version code from the package manager and
 * compare it with a suspend provider's value, treating null as 0. The forced check runs first, so
 * the suggested check only runs when no forced update applies, and at most one activity starts per
 * call. The boolean extra "key-is-update-forced" passes which case applies.
 */
package com.dormevan.forceupdater.internal

import android.content.Context
import android.content.Intent
import androidx.core.content.pm.PackageInfoCompat
import com.dormevan.forceupdater.ForceUpdater

/**
 * An implementation of [ForceUpdater].
 *
 * @param context The [Context].
 * @param requiredVersionProvider A function which provides the minimum required version code.
 * @param suggestedVersionProvider A function which provides the suggested version code.
 */
public class ForceUpdaterImpl(
    private val context: Context,
    private val requiredVersionProvider: suspend () -> Int?,
    private val suggestedVersionProvider: suspend () -> Int?,
) : ForceUpdater {

    public suspend fun isForceUpdateRequired(): Boolean {
        val versionCode = try {
            context.packageManager.getPackageInfo(context.packageName, 0).let(
                PackageInfoCompat::getLongVersionCode
            )
        } catch (_: Exception) {
            // A failed lookup counts as version 0, so any positive required code, such as 5, gives
            // 0 < 5 and forces the update.
            0L
        }
        // For example, installed 40 with required 42 gives 40 < 42, which is true; a null required
        // value gives 40 < 0, which is false.
        val requiredVersion = requiredVersionProvider() ?: 0
        return versionCode < requiredVersion
    }

    public suspend fun isUpdateSuggested(): Boolean {
        val versionCode = try {
            context.packageManager.getPackageInfo(context.packageName, 0).let(
                PackageInfoCompat::getLongVersionCode
            )
        } catch (_: Exception) {
            0L
        }
        val suggestedVersionCode = suggestedVersionProvider() ?: 0
        return versionCode < suggestedVersionCode
    }

    override suspend fun showForceUpdateAlertIfNeeded() {
        if (isForceUpdateRequired()) {
            val intent = Intent(context, ForceUpdateActivity::class.java).apply {
                // The context may not be an Activity, and Android throws when an activity is
                // started from such a context without this flag.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                putExtra("key-is-update-forced", true)
            }
            startActivityWithLog(context, intent)
        } else if (isUpdateSuggested()) {
            val intent = Intent(context, ForceUpdateActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                putExtra("key-is-update-forced", false)
            }
            startActivityWithLog(context, intent)
        }
    }

    public companion object {
        @JvmStatic
        public fun startActivityWithLog(context: Context, intent: Intent?) {
            // A null intent returns without starting anything.
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }
}
