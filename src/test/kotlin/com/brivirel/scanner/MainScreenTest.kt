/*
 * Robolectric tests that start NavigatorActivity in three ways and check which nav destination it
 * lands on: with no extras, with a ScanArgs bundle, and with a DocumentArgs bundle naming a
 * document the test has just created. Each start goes through the destination helper, which drains
 * the main looper before it reads the nav controller. The second test sends the activity a
 * broadcast and polls with waitFor until the activity exposes the chosen component. The
 * DocumentNavigator and its repository come from the app's Koin GlobalContext.
 */
package com.brivirel.scanner

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import com.brivirel.scanner.app.R
import com.brivirel.scanner.documents.DocumentNavigator
import com.brivirel.scanner.documents.entities.DocType
import com.brivirel.scanner.documents.entities.Path
import com.brivirel.scanner.shortcut.DocumentArgs
import com.brivirel.scanner.shortcut.ScanArgs
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {

    @Test
    fun theMainScreenOpensOnTheLibraryOrOnTheScreenItsShortcutNames() = runBlocking<Unit> {
        // NavigatorActivity hosts the nav graph; a start with no start intent shows the library.
        val app = RuntimeEnvironment.getApplication()
        // setup() drives the activity through create, start and resume, and use closes the
        // controller once the block ends.
        Robolectric.buildActivity(NavigatorActivity::class.java).setup().use { c ->
            assertEquals(R.id.libraryFragment, destination(c.get()))
        }
        // The scan shortcut opens the main screen on the camera.
        val scan = Intent(app, NavigatorActivity::class.java).putExtras(ScanArgs(null, true).toBundle())
        Robolectric.buildActivity(NavigatorActivity::class.java, scan).setup().use { c ->
            assertEquals(R.id.cameraFragment, destination(c.get()))
        }
        // A recent document's shortcut opens the main screen on that document.
        val root = GlobalContext.get().get<DocumentNavigator> { parametersOf(Path.root) }
        val doc = root.repository.createEmptyDocument("Invoice", Path.root, DocType.Document)
        // The document's path string is what the shortcut names, so it has to be an existing
        // document for the preview destination to open.
        val shortcut = Intent(app, NavigatorActivity::class.java).putExtras(DocumentArgs(doc.path.path, true).toBundle())
        Robolectric.buildActivity(NavigatorActivity::class.java, shortcut).setup().use { c ->
            assertEquals(R.id.documentPreviewFragment, destination(c.get()))
        }
    }

    /**
     * Returns the nav host's current destination id, or null if the graph has none yet.
     */
    private fun destination(activity: NavigatorActivity): Int? {
        // Navigation work posted during setup runs only once the main looper is drained; without
        // this the start destination could still be showing.
        shadowOf(Looper.getMainLooper()).idle()
        // The cast throws if the container holds a fragment other than the NavHostFragment.
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragmentContainer) as NavHostFragment
        return host.navController.currentDestination?.id
    }

    @Test
    fun theMainScreenHearsTheTargetChosenForASharedQrCode() {
        // NavigatorActivity hosts the nav graph and its export-track receivers; the QR code
        // share chooser reports the chosen target to it.
        Robolectric.buildActivity(NavigatorActivity::class.java).setup().use { c ->
            val chosen = ComponentName("com.example.mail", "com.example.mail.Compose")
            // setPackage keeps the broadcast inside the app; the action string has to match the
            // one the activity's receiver was registered with.
            c.get().sendBroadcast(
                Intent("EXPORT_TRACK_QR_DATA_ACTION").setPackage(c.get().packageName)
                    .putExtra(Intent.EXTRA_CHOSEN_COMPONENT, chosen)
            )
            // The receiver runs on the main looper, so waitFor drains it for up to about 2 s, and
            // the assertion that follows fails if nothing arrived.
            waitFor { c.get().pendingComponent != null }
            assertEquals(chosen, c.get().pendingComponent)
        }
    }
}
