package com.brivirel.scanner.settings

import android.os.Looper
import com.brivirel.scanner.camera.tools.ModeLiveData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// F7: a changed camera preference in the app's settings (one AppSettings behind SettingsDefaults) reaches the
// camera's LiveData through the settings change listener.
@RunWith(RobolectricTestRunner::class)
class AppSettingsTest {

    @Test
    fun cameraLiveDataFollowsAutoCapture() {
        val settings = GlobalContext.get().get<SettingsDefaults>()
        assertTrue(settings is AppSettings)
        val autoCapture = ModeLiveData(settings)
        val seen = mutableListOf<Any?>()
        autoCapture.observeForever { seen.add(it) }
        (settings as AppSettings).isAutoCaptureEnable = false
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf<Any?>(true, false), seen)
    }
}
