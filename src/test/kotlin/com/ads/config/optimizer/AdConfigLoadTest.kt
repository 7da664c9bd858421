/*
 * Checks how OptimizerConfigImpl picks its config. A cached config that fails validation gives way
 * to the bundled file, and a reload from the local server then replaces it and is stored in
 * preferences.
 */
package com.ads.config.optimizer

import android.preference.PreferenceManager
import com.brivirel.android.sessiontracker.SessionTracker
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.LocalServer

@RunWith(RobolectricTestRunner::class)
class AdConfigLoadTest {

    // The config loads run on the io scheduler; run them in place so the test sees their result.
    @Before
    fun loadInPlace() = RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }

    @After
    fun resetRx() = RxJavaPlugins.reset()

    @Test
    fun brokenCacheFallsBackToTheBundledConfigThenTheServerConfigIsValidatedAndKept() {
        LocalServer.start()
        val context = RuntimeEnvironment.getApplication()
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        // A cached config that parses but breaks the schema ("enabled" must be 0 or 1) is refused.
        prefs.edit().putString("opti_cache", """{"banner_config": {"enabled": 2, "phone_adunit": "cached"}}""").commit()

        // Because the cache is refused, the first values come from the bundled adv_config.json
        // asset.
        val config = OptimizerConfigImpl(context, SessionTracker.getInstance(), "unused", "adv_config.json")
        assertEquals("local-banner-phone", config.bannerConfig.key)
        assertEquals(60_000L, config.interConfig.interAwaitTime)

        // With io work on the trampoline, the reload runs to its end before this call returns, so
        // the asserts below see the server values.
        config.reloadNetworkConfig(null)
        assertEquals("server-banner-phone", config.bannerConfig.key)
        assertEquals(90_000L, config.interConfig.interAwaitTime)
        assertEquals(false, config.rewardedConfig.isEnabled)
        // A stored ETag, and an active entry equal to the cache entry, show that the server config
        // passed validation and was kept.
        assertNotNull(prefs.getString("opti_etag", null))
        assertEquals(prefs.getString("opti_cache", null), prefs.getString("opti_active", null))
    }
}
