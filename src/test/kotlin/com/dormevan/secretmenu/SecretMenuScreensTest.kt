/*
 * Robolectric tests that drive the secret menu through its screens. Each test turns the menu on
 * through the Koin-held SecretMenuImpl, builds SecretMenuActivity and taps items by their visible
 * text. It then polls with waitFor until the side effect shows up: a clipboard copy with a toast,
 * a saved backend override followed by a launch of ExitActivity, or a refreshed Oracle store.
 * Tests that change shared stores or server segments restore them in finally blocks.
 */
package com.dormevan.secretmenu

import android.content.ClipboardManager
import android.content.Context
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.text.AnnotatedString
import com.brivirel.scanner.waitFor
import com.dormevan.experiments.network.forceExperiments
import com.dormevan.experiments.network.resetSegments
import com.dormevan.oracle.OracleResponseStore
import com.dormevan.oracle.OracleService
import com.dormevan.oracle.impl.OracleResponseStoreImpl
import com.dormevan.secretmenu.backendoverride.BackendOverrideDatastore
import com.dormevan.secretmenu.ui.SecretMenuActivity
import com.dormevan.secretmenu.ui.items.exit.ExitActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The app's secret menu (developer items on): the SpiderSense user-id screen, the backend-override screen and the Oracle refresh. */
@RunWith(RobolectricTestRunner::class)
class SecretMenuScreensTest {

    /**
     * The cast to SecretMenuImpl throws if Koin holds any other SecretMenu implementation.
     */
    private fun openMenu() {
        (GlobalContext.get().get<SecretMenu>() as SecretMenuImpl).enabledState.value = true
        // setup() runs create, start and resume, so the menu's content exists before tap searches
        // it.
        Robolectric.buildActivity(SecretMenuActivity::class.java).setup()
    }

    @Test
    fun theSpiderSenseScreenCopiesTheUserId() {
        openMenu()
        tap("SpiderSense user recognizer")
        tap("Show user ID")
        // The toast marks the end of the copy, so the clipboard is read only after it appears.
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        val app = RuntimeEnvironment.getApplication()
        // primaryClip!! throws if nothing was copied, which fails the test before the assertions
        // run.
        val copied = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text.toString()
        assertTrue(copied.isNotEmpty())
        // The toast must quote the exact copied text: an id of "abc" must give "Spider Sense User
        // ID: abc".
        assertEquals("Spider Sense User ID: $copied", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theBackendOverrideScreenSavesTheChosenBackend() {
        val app = RuntimeEnvironment.getApplication()
        openMenu()
        tap("Backend override")
        // Waits until the screen has loaded its options, whose default row's label starts with
        // "Default (default".
        waitFor { screenTexts().any { it.startsWith("Default (default") } }
        val custom = "https://backend.example.org/"
        // The first node with a SetText action is taken as the URL field, and the text is entered
        // through semantics rather than key events.
        val field = nodes().first { it.config.contains(SemanticsActions.SetText) }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(custom))
        // Among the selectable nodes, the one whose texts include "Custom" is clicked to choose
        // the entered backend.
        nodes().first { it.config.contains(SemanticsProperties.Selected) && texts(it).contains("Custom") }
            .config[SemanticsActions.OnClick].action!!.invoke()
        val store = BackendOverrideDatastore(app)
        try {
            tap("Apply and restart")
            // first() takes the flow's current value, which is polled until it equals the entered
            // URL.
            waitFor { runBlocking { store.savedOverride.first() } == custom }
            assertEquals(custom, runBlocking { store.savedOverride.first() })
            // peek leaves the intent queued, so nextStartedActivity below can still take it.
            waitFor { shadowOf(app).peekNextStartedActivity()?.component?.className == ExitActivity::class.java.name }
            assertEquals(ExitActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        } finally {
            // Back to the local server for the rest of the run.
            runBlocking { store.saveOverride(System.getProperty("app.server.url")!!) }
        }
    }

    @Test
    fun refreshOracleSettingsStoresTheNewSetup() {
        val service = GlobalContext.get().get<OracleService>()
        val store = GlobalContext.get().get<OracleResponseStore>() as OracleResponseStoreImpl
        // Yields null when the stored state, its settings or the "menu_refresh" entry is missing.
        fun storedSegment() = runBlocking { store.stateFlow.first() }?.settings?.experimentIndexes?.get("menu_refresh")
        // The server now puts the user in segment 2 of "menu_refresh".
        runBlocking { service.forceExperiments(mapOf("menu_refresh" to 2)) }
        try {
            openMenu()
            tap("Refresh Oracle settings")
            // Both the stored segment and the toast must have arrived before the assertions run.
            waitFor(500) { storedSegment() == 2 && ShadowToast.getTextOfLatestToast() != null }
            assertEquals(2, storedSegment())
            assertEquals("Oracle settings refreshed", ShadowToast.getTextOfLatestToast())
        } finally {
            // The forced segments are cleared and the store refreshed again, so later tests see
            // the server's usual setup.
            runBlocking { service.resetSegments(); store.tryRefresh(1, kotlin.time.Duration.ZERO) }
        }
    }
}
