/*
 * Routes values from several observed flows to one behaviour chosen by the type number, casting
 * collector and key to whatever that behaviour needs. Types 0, 2, 8 and any unmatched number read
 * one entry from an emitted Preferences snapshot and forward it downstream. Type 1 filters numbers
 * against an allowed set, and type 4 turns premium status into a Boolean. Types 3, 5 and 6 pass
 * the Boolean into onPremiumChanged, which dispatches on the same type again. Type 7 configures
 * secret-menu state from an OracleResponse, and type 9 turns secret-menu screen events into
 * navigation. A collector, key or value of the wrong kind for the type makes the cast fail when
 * emit runs.
 */
package com.brivirel.android

import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf
import androidx.datastore.preferences.core.Preferences
import com.brivirel.device.info.location.RegionProvider
import com.brivirel.scanner.analytics.Analytics
import com.brivirel.scanner.analytics.event.SettingUsageEvent
import com.brivirel.scanner.analytics.event.SettingUsedEvent
import com.brivirel.scanner.camera.CameraViewModel
import com.brivirel.scanner.camera.tools.HDMode
import com.brivirel.scanner.premium.Premium
import com.brivirel.scanner.premium.PremiumStatusWatcher
import com.brivirel.scanner.preview.PreviewViewModel
import com.brivirel.scanner.settings.SettingsRepository
import com.brivirel.scanner.settings.SettingsRepositoryImpl
import com.brivirel.scanner.settings.SettingsViewModel
import com.dormevan.oracle.impl.OracleResponseStoreImpl
import com.dormevan.oracle.models.OracleResponse
import com.dormevan.secretmenu.SecretMenuIds
import com.dormevan.secretmenu.SecretMenuImpl
import com.dormevan.secretmenu.domain.SecretMenuFloatingButtonRepositoryImpl
import com.dormevan.secretmenu.ui.items.exit.ExitActivity
import com.dormevan.secretmenu.ui.mainscreen.SecretMenuFragment
import com.dormevan.secretmenu.ui.mainscreen.SecretMenuMainScreenEvent
import com.dormevan.secretmenu.ui.mainscreen.SecretMenuMainScreenMenuItem
import com.dormevan.secretmenu.ui.mainscreen.SecretMenuMainScreenOverlay
import com.dormevan.secretmenu.ui.mainscreen.SecretMenuMainScreenSimpleEvent
import com.dormevan.spidersense.PathSegment
import com.dormevan.spidersense.SpiderSense
import com.safedk.android.utils.Logger
import kotlinx.coroutines.flow.FlowCollector
import org.koin.core.component.get
import timber.log.c_2 as TimberLog

/**
 * Collector shared by several flows; [type] selects what is done with each value,
 * [collector] and [key] hold the objects that behaviour works on.
 */
@Suppress("UNCHECKED_CAST")
class ObservedFlowCollector(
    val collector: Any?,
    val key: Any?,
    val type: Int,
) : FlowCollector<Any?> {
    /**
     * Type is fixed at construction, so one instance always takes the same branch, and each branch
     * casts its inputs without checking them.
     */
    override suspend fun emit(value: Any?) {
        when (type) {
            0 -> {
                (collector as FlowCollector<Any?>).emit((value as Preferences)[(key as PreferenceKeyHolder<*>).key])
            }

            1 -> {
                // Membership is tested on the truncated int, but the original value is forwarded.
                // With keys [2, 5], an emitted 5L passes through as 5L and 3 is dropped.
                val intValue = (value as Number).toInt()
                val keys = key as IntArray
                if (intValue in keys) {
                    (collector as FlowCollector<Any?>).emit(value)
                }
            }

            2 -> {
                (collector as FlowCollector<Any?>).emit((value as Preferences)[(key as RegionProvider).regionKey])
            }

            3 -> {
                onPremiumChanged(value as Boolean)
            }

            4 -> {
                // The Premium check comes first, so key is cast and abTestLazy is read only when
                // value is not Premium. Either condition yields true.
                val isPremium = (value is Premium) || (key as PremiumStatusWatcher).abTestLazy.value.featureFree
                (collector as FlowCollector<Any?>).emit(isPremium)
            }

            5 -> {
                onPremiumChanged(value as Boolean)
            }

            6 -> {
                onPremiumChanged(value as Boolean)
            }

            7 -> {
                // After this cast, value is smart-cast to OracleResponse for the rest of the
                // branch.
                value as OracleResponse
                val showSecretMenu = value.settings.showSecretMenu
                val store = collector as OracleResponseStoreImpl
                (key as SpiderSense).apply {
                    // A true flag sets the existing secret menu's enabledState. A false flag
                    // leaves that state untouched and only reaches setEnabled below.
                    if (showSecretMenu) {
                        val secretMenu = store.secretMenu
                        if (secretMenu != null) {
                            (secretMenu as SecretMenuImpl).enabledState.setValue(true)
                        }
                    }
                    setEnabled(showSecretMenu)
                    // Each settingsMap entry becomes a PathSegment whose value is narrowed with
                    // toInt, in the map's iteration order.
                    setEvents(value.settings.settingsMap.map { PathSegment(it.key, it.value.toInt()) })
                }
            }

            8 -> {
                // When the pinned key is absent from the snapshot, the result falls back to false.
                // The let block always yields false.
                val pinned = (value as Preferences)[SecretMenuFloatingButtonRepositoryImpl.isPinnedKey] ?: (key as SecretMenuFloatingButtonRepositoryImpl).defaults.let { false }
                (collector as FlowCollector<Any?>).emit(pinned)
            }

            9 -> {
                handleSecretMenuMainScreenEvent(value as SecretMenuMainScreenEvent, key as SecretMenuFragment)
            }
            else -> {
                // This branch is reached by every type outside 0 to 9, including negative numbers.
                val preferences = value as Preferences
                (collector as FlowCollector<Any?>).emit(
                    com.google.firebase.sessions.m_2(preferences[com.google.firebase.sessions.s.do_]),
                )
            }
        }
    }

    /**
     * Called from emit for types 3, 5 and 6, and dispatches on type again, so type 6 lands in the
     * else branch. Each case acts only on a true value while its view model's flag is set, and it
     * clears the flag first. Later emissions, true or false, then do nothing until the flag is set
     * again.
     */
    suspend fun onPremiumChanged(premium: Boolean) {
        when (type) {
            3 -> {
                if (TimberLog.try_() > 0) {
                    TimberLog.if_("onPremiumStateChanged $premium")
                }
                val resolution = (collector as CameraViewModel)
                if (resolution.applyHdModeOnPremium && premium) {
                    resolution.applyHdModeOnPremium = false
                    // The repository is fetched through Koin via the view model and cast to the
                    // implementation to reach its preferences.
                    val settings = resolution.get<SettingsRepository>() as SettingsRepositoryImpl
                    val mode = key as HDMode
                    // The enum name is what gets stored, so HDMode.HD is saved as "HD".
                    settings.preferences.putString("hd_mode", mode.name)
                    val event = SettingUsageEvent(
                        SettingUsedEvent.Item.ScanQuality,
                        when (mode) {
                            HDMode.LOW -> SettingUsedEvent.State.Low
                            HDMode.MEDIUM -> SettingUsedEvent.State.Medium
                            HDMode.HIGH -> SettingUsedEvent.State.High
                            HDMode.HD -> SettingUsedEvent.State.HD
                        },
                        SettingUsedEvent.Source.Camera,
                        com.bumptech.glide.d.throws_(resolution.getDetectMode()),
                    )
                    // Tracked after the preference write. Unlike type 6, this path calls no
                    // scan-quality update on the view model.
                    Analytics.tracker.track(event)
                }
            }
            5 -> {
                if (TimberLog.try_() > 0) {
                    TimberLog.if_("onPremiumStateChanged $premium")
                }
                val preview = collector as PreviewViewModel
                // The popup text is taken from key, so the string shown is fixed when this
                // collector is built.
                if (preview.shouldShowPopup && premium) {
                    preview.shouldShowPopup = false
                    preview.popupLive.setValue(key as String)
                }
            }
            else -> {
                if (TimberLog.try_() > 0) {
                    TimberLog.if_("onPremiumStateChanged $premium")
                }
                val settings = (collector as SettingsViewModel)
                if (settings.shouldRefreshPlan && premium) {
                    settings.shouldRefreshPlan = false
                    val repository = settings.get<SettingsRepository>() as SettingsRepositoryImpl
                    val mode = key as HDMode
                    repository.preferences.putString("hd_mode", mode.name)
                    val event = SettingUsageEvent(
                        SettingUsedEvent.Item.ScanQuality,
                        when (mode) {
                            HDMode.LOW -> SettingUsedEvent.State.Low
                            HDMode.MEDIUM -> SettingUsedEvent.State.Medium
                            HDMode.HIGH -> SettingUsedEvent.State.High
                            HDMode.HD -> SettingUsedEvent.State.HD
                        },
                        SettingUsedEvent.Source.Settings,
                        8,
                    )
                    Analytics.tracker.track(event)
                    // Runs last, after the preference write and the analytics event, and passes
                    // the new mode to the view model.
                    settings.updateScanQuality(mode)
                }
            }
        }
    }

    private fun handleSecretMenuMainScreenEvent(event: SecretMenuMainScreenEvent, fragment: SecretMenuFragment) {
        when (event) {
            SecretMenuMainScreenSimpleEvent.Close -> {
                // Finishes the hosting activity instead of navigating.
                fragment.requireActivity().finish()
            }

            SecretMenuMainScreenSimpleEvent.Back -> {
                SecretMenuFragment.getNavHostController(fragment).class_()
            }

            is SecretMenuMainScreenOverlay -> {
                // Overlay events pass their title under "customItemId", while menu-item events
                // below pass their id under "menuItemId" to a different destination.
                SecretMenuFragment.getNavHostController(fragment).navigate(SecretMenuIds.newSecretMenuCustomFragment, bundleOf("customItemId" to event.title))
            }

            is SecretMenuMainScreenMenuItem -> {
                SecretMenuFragment.getNavHostController(fragment).navigate(SecretMenuIds.newSecretMenuFragment, bundleOf("menuItemId" to event.id))
            }

            SecretMenuMainScreenSimpleEvent.Exit -> {
                // The application context is not an activity, so starting from it needs
                // FLAG_ACTIVITY_NEW_TASK. CLEAR_TASK then removes the task's existing activities,
                // so ExitActivity starts alone, without animation and left out of recents.
                val context = fragment.requireActivity().application.applicationContext
                val intent = Intent(context, ExitActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NO_ANIMATION or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                safedkStartActivity(context, intent)
            }

            else -> Unit
        }
    }

    companion object {
        /**
         * Logs a fixed message before every attempt, even when intent is null, and starts the
         * activity only for a non-null intent.
         */
        @JvmStatic
        fun safedkStartActivity(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }
}
