package com.brivirel.scanner.shortcut

import android.content.pm.PackageManager
import android.content.pm.ShortcutManager
import android.os.Looper
import androidx.startup.InitializationProvider
import com.brivirel.scanner.NavigatorActivity
import com.brivirel.scanner.TutorialActivity
import com.brivirel.scanner.dropStartedComponents
import com.brivirel.scanner.documents.DocumentNavigator
import com.brivirel.scanner.documents.entities.DocType
import com.brivirel.scanner.documents.entities.Path
import com.brivirel.scanner.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The app keeps a scan shortcut and one shortcut per recent document, each opening the main screen there. */
@RunWith(RobolectricTestRunner::class)
class ShortcutsTest {

    /** The provider started WorkManager and startup's initializer for this test's app: drop both, as before it ran. */
    @After
    fun dropStarted() = dropStartedComponents()

    @Test
    fun scanAndRecentDocumentsBecomeAppShortcuts() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        // The manifest's androidx.startup provider, as a device starts it (ProcessLifecycleOwner).
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.brivirel.scanner.app.androidx-startup")
        val root = GlobalContext.get().get<DocumentNavigator> { parametersOf(Path.root) }
        val doc = root.repository.createEmptyDocument("Invoice", Path.root, DocType.Document)

        // The app comes to the foreground.
        Robolectric.buildActivity(TutorialActivity::class.java).setup().use {
            val manager = app.getSystemService(ShortcutManager::class.java)
            waitFor { manager.dynamicShortcuts.map { it.id } == listOf(doc.id.toString()) }
            // The app's own observer: this device has no camera, so only the document is offered.
            assertEquals(listOf(doc.id.toString()), manager.dynamicShortcuts.map { it.id })

            // The app as it starts on a device with a camera.
            shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true)
            ShortcutsObserver(app).observeDocuments()
            shadowOf(Looper.getMainLooper()).idle()
            val shortcuts = manager.dynamicShortcuts.associateBy { it.id }
            assertEquals(setOf("scan", doc.id.toString()), shortcuts.keys)
            val scan = shortcuts.getValue("scan").intent!!
            assertEquals(NavigatorActivity::class.java.name, scan.component!!.className)
            assertEquals("Camera", scan.getStringExtra("startIntent"))
            val open = shortcuts.getValue(doc.id.toString()).intent!!
            assertEquals("Document", open.getStringExtra("startIntent"))
            assertEquals(doc.path.path, open.getStringExtra("documentPath"))
            assertTrue(open.getBooleanExtra("openingFromShortcut", false))
            assertEquals("Invoice", shortcuts.getValue(doc.id.toString()).shortLabel)
        }
    }
}
