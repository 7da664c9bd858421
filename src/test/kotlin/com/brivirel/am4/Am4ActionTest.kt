package com.brivirel.am4

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import com.brivirel.am4.action.InAppActionActivity
import com.brivirel.am4.action.alert.ActionSheetDialog
import com.brivirel.am4.action.alert.AlertActionDialog
import com.brivirel.am4.action.display.web.WebActionBridge
import com.brivirel.android.sessiontracker.SessionTracker
import com.brivirel.android.startPlatforms
import com.brivirel.device.info.NetworkConnectivity
import com.brivirel.scanner.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class Am4ActionTest {

    /** The app's session ends (the tracker's state is the process's: later tests start from an ended session). */
    @After
    fun endAppSession() = SessionTracker.getInstance().sessionState.onNext(202)

    /** In the app's AM4 session, a spot picks the server config's alert, which opens the action screen and shows there. */
    @Test
    fun spotShowsTheCampaignsAlertOnTheActionScreen() {
        val actionScreen = actionScreenOfSpot("doc_opened", "alert_rate")
        waitFor { actionScreen.supportFragmentManager.fragments.any { it is AlertActionDialog } }
        assertTrue(actionScreen.supportFragmentManager.fragments.any { it is AlertActionDialog })
    }

    /** A spot whose campaign's alert prefers the action-sheet style shows it as a bottom sheet with the alert's title and its cancel-styled button. */
    @Test
    fun spotShowsTheCampaignsAlertAsASheet() {
        val actionScreen = actionScreenOfSpot("sheet_offer", "alert_sheet")
        waitFor { actionScreen.supportFragmentManager.fragments.any { it is ActionSheetDialog && it.view != null } }
        val sheet = actionScreen.supportFragmentManager.fragments.filterIsInstance<ActionSheetDialog>().single()
        assertEquals("Rate the app", sheet.requireView().findViewById<TextView>(ViewIds.tvTitle).text.toString())
        // Its cancel-styled button takes the app's cancel colour.
        val later = sheet.requireView().findViewById<TextView>(ViewIds.btnLeft)
        assertEquals("Later", later.text.toString())
        assertEquals(actionScreen.getColor(com.brivirel.scanner.app.R.color.cancelDialogButtonColor), later.currentTextColor)
    }

    /** A spot whose campaign is a web paywall shows the config's page in a web view, with the bridge its script calls. */
    @Test
    fun spotShowsTheCampaignsWebPageOnTheActionScreen() {
        val actionScreen = actionScreenOfSpot("web_offer", "web_offer")
        val root = actionScreen.findViewById<ViewGroup>(ViewIds.root)!!
        waitFor { root.childCount > 0 }
        val page = shadowOf(root.getChildAt(0) as WebView)
        assertEquals("about:blank", page.lastLoadedUrl)
        assertTrue(page.getJavascriptInterface("Android") is WebActionBridge)
    }

    /** The app's AM4 session (its server config loaded) with a screen in front; [spot] opens the action screen for [actionId]. */
    private fun actionScreenOfSpot(spot: String, actionId: String): InAppActionActivity {
        startPlatforms()
        // A Wi-Fi connection, as the config loader checks before asking the server.
        val connectivity = NetworkConnectivity.connectivityManager.value as ConnectivityManager
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) })
        // A screen of the app in front (the tracker hears its lifecycle); a session that is not ready for a spot is restarted (101).
        val screen = Robolectric.buildActivity(Activity::class.java).setup().get()
        SessionTracker.getInstance().run { onActivityCreated(screen, null); onActivityResumed(screen) }
        val ready = { SessionManager.session?.run { state.value == AmSessionState.READY && appConfig?.id == "local" } == true }
        waitFor(condition = ready)
        if (!ready()) SessionTracker.getInstance().sessionState.onNext(101)
        repeat(10) { waitFor(condition = ready) }

        SessionManager.activateSpot(spot, emptyMap())
        var started: Intent? = null
        repeat(10) {
            waitFor {
                generateSequence { shadowOf(screen).nextStartedActivity }
                    .firstOrNull { it.component?.className == InAppActionActivity::class.java.name }?.let { started = it }
                started != null
            }
        }
        assertNotNull(started)
        assertEquals(actionId, SessionManager.session!!.sessionActionController!!.action.id)
        return Robolectric.buildActivity(InAppActionActivity::class.java, started).setup().get()
    }
}
