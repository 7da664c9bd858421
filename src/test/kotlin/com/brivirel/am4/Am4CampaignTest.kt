package com.brivirel.am4

import com.brivirel.am4.configuration.ConfigurationData
import com.brivirel.am4.core.chooser.ActionChooser
import com.brivirel.am4.core.local.LocalSessionManager
import com.brivirel.am4.core.model.AlertAction
import com.brivirel.am4.core.model.rule.RuleContext
import com.brivirel.am4.core.remote.ConfigLoader
import com.brivirel.am4.event.Spot
import com.brivirel.am4.event.SpotType
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.brivirel.android.AppContext
import com.brivirel.device.info.NetworkConnectivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubserver.LocalServer

@RunWith(RobolectricTestRunner::class)
class Am4CampaignTest {

    /** H5: AM4 loads its config from the server (rules and actions read by their deserializers); for a spot, the rules pick that campaign's alert. */
    @Test
    fun configFromTheServerPicksTheActionOfTheSpotsCampaign() {
        AppContext.app = RuntimeEnvironment.getApplication()
        val server = LocalServer.start()
        // A Wi-Fi connection, as the loader checks before asking the server.
        val connectivity = NetworkConnectivity.connectivityManager.value as ConnectivityManager
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) })
        // What the module initializer builds from the platforms config: api key, server (no trailing slash), no config URL, secret key.
        val serverUrl = System.getProperty(LocalServer.URL_PROPERTY).removeSuffix("/")
        val configuration = ConfigurationData("key", serverUrl, null, "secret", false, null, 20L, null)
        val storage = LocalSessionManager()
        // Room refuses the main thread; the session chooses on a worker as well.
        val (opened, other) = runBlocking(Dispatchers.IO) {
            val config = ConfigLoader(configuration).load()!!
            ActionChooser().chooseActions(RuleContext(storage, Spot("doc_opened", SpotType.DIRECT), config)) to
                ActionChooser().chooseActions(RuleContext(storage, Spot("app_closed", SpotType.DIRECT), config))
        }
        assertTrue(server.received("/static/").isNotEmpty())
        assertEquals(listOf("alert_rate"), opened.map { it.id })
        assertEquals(AlertAction.AlertStyle.ALERT, (opened.first() as AlertAction).preferredStyle)
        assertTrue(other.isEmpty())
    }
}
