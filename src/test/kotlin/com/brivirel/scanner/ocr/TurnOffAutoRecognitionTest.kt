package com.brivirel.scanner.ocr

import android.content.pm.PackageManager
import androidx.preference.TwoStatePreference
import org.robolectric.RuntimeEnvironment
import com.brivirel.scanner.app.R
import com.brivirel.scanner.camera.hostFragment
import com.brivirel.scanner.settings.AppSettings
import com.brivirel.scanner.settings.SettingRootFragment
import com.brivirel.scanner.settings.SettingsFragment
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** D12: the settings screen's "recognize text automatically" switch, turned off, is stored off in the app settings. */
@RunWith(RobolectricTestRunner::class)
class TurnOffAutoRecognitionTest {

    @Test
    fun switchTurnsAutomaticRecognitionOff() {
        val appSettings = GlobalContext.get().get<AppSettings>()
        // The camera section of the settings, which holds the switch, shows on a device with a camera.
        shadowOf(RuntimeEnvironment.getApplication().packageManager)
            .setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true)
        try {
            appSettings.isAutoRecognizeTextEnable = true
            val root = SettingRootFragment()
            val activity = hostFragment(root).get()
            val settings = root.childFragmentManager.findFragmentById(R.id.fragment_settings) as SettingsFragment
            val switch = settings.findPreference<TwoStatePreference>(activity.getString(R.string.pref_key_auto_recognize_text_enable))!!

            switch.performClick()

            assertFalse(switch.isChecked)
            assertFalse(appSettings.isAutoRecognizeTextEnable)
        } finally {
            appSettings.isAutoRecognizeTextEnable = true
            shadowOf(RuntimeEnvironment.getApplication().packageManager)
                .setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, false)
        }
    }
}
