package com.dormevan.forceupdater

import android.app.Application
import org.robolectric.RuntimeEnvironment
import com.dormevan.forceupdater.internal.ForceUpdateActivity
import com.dormevan.oracle.OracleListener
import com.dormevan.oracle.models.LegalNotifications
import com.dormevan.oracle.models.OracleResponse
import com.dormevan.oracle.models.Products
import com.dormevan.oracle.models.Settings
import com.dormevan.oracle.models.User
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ForceUpdaterTest {

    @Test
    fun oracleMinimumBuildAboveInstalledOpensForcedUpdateScreen() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        val listener = object : OracleListener {
            override val stateFlow: Flow<OracleResponse?> = MutableStateFlow(
                OracleResponse(
                    settings = Settings(minRequiredBuildNumber = 1_000_000),
                    me = User(),
                    products = Products(),
                    legalNotifications = LegalNotifications(),
                )
            )
        }
        val updater = ForceUpdaterFactory.instance.getInstance(app, listener)
        updater.showForceUpdateAlertIfNeeded()

        val started = shadowOf(app).nextStartedActivity
        assertEquals(ForceUpdateActivity::class.java.name, started.component?.className)
        assertTrue(started.getBooleanExtra(ForceUpdateActivity.KEY_IS_UPDATE_FORCED, false))
        // The screen comes up from that intent.
        Robolectric.buildActivity(ForceUpdateActivity::class.java, started).setup()
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
