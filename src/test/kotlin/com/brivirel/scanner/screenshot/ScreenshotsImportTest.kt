/*
 * Sets up a fake MediaStore provider with three images, two of them under the screenshots folder,
 * and registers PNG bytes for the two screenshot ids so they can be opened. It starts the main
 * activity, opens the library's import options and taps "screenshots". It checks that, of the
 * permissions this request asks for, the manifest declares only READ_MEDIA_IMAGES. The test then
 * grants that permission and navigates straight to the screenshots screen. There, tapping the day
 * heading selects both screenshots, and the import menu item creates one document, which the test
 * finds in the document box with two pages.
 */
package com.brivirel.scanner.screenshot

import android.content.ContentProvider
import android.content.ContentValues
import android.content.pm.PackageManager
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.scanner.NavigatorActivity
import com.brivirel.scanner.ScreenshotsNavDirections
import com.brivirel.scanner.app.R
import com.brivirel.scanner.documents.db.DocumentRepository
import com.brivirel.scanner.documents.db.entities.Document
import com.brivirel.scanner.library.LibraryFragment
import com.brivirel.scanner.library.layOutRows
import com.brivirel.scanner.library.dialog.libraryOptions.LibraryImportOptionsFragment
import com.brivirel.scanner.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayOutputStream

/** The screenshots screen lists the device's screenshots (MediaStore); the picked ones become a new document. */
@RunWith(RobolectricTestRunner::class)
class ScreenshotsImportTest {

    /** The device's media store: two screenshots and one camera photo. */
    class Media : ContentProvider() {
        /**
         * Returning true reports the provider as loaded.
         */
        override fun onCreate() = true
        /**
         * A new cursor is built for each query, with its columns in the caller's projection order;
         * a query without a projection throws on projection!!.
         */
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?): Cursor =
            MatrixCursor(projection!!).apply {
                // Every column not named below gets this one value in seconds, so all three rows
                // carry the same time.
                val now = System.currentTimeMillis() / 1000
                // Ids 1 and 2 are the screenshots, matching the content URIs registered for
                // reading below; id 3 is the camera photo.
                listOf(1L to "Screenshot_1.png", 2L to "Screenshot_2.png", 3L to "IMG_3.jpg").forEach { (id, name) ->
                    addRow(projection.map {
                        when (it) {
                            MediaStore.Images.Media._ID -> id
                            MediaStore.Images.Media.DISPLAY_NAME -> name
                            // Only names starting with "Screenshot" get the screenshots path; the
                            // camera photo's path is the one the screen leaves out.
                            MediaStore.Images.Media.RELATIVE_PATH -> if (name.startsWith("Screenshot")) "Pictures/Screenshots/" else "DCIM/Camera/"
                            else -> now
                        }
                    })
                }
            }
        /**
         * Every URI reports image/png, the jpg row included.
         */
        override fun getType(uri: Uri) = "image/png"
        /**
         * Writes do nothing: insert gives null, while delete and update report zero rows.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    @Test
    fun pickedScreenshotsBecomeDocument() {
        val app = RuntimeEnvironment.getApplication()
        // Registering under MediaStore's authority routes the app's MediaStore queries to Media.
        Robolectric.setupContentProvider(Media::class.java, MediaStore.AUTHORITY)
        // One green 90x160 PNG is encoded once, and its bytes back both screenshots.
        val png = ByteArrayOutputStream().also {
            Bitmap.createBitmap(90, 160, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GREEN) }
                .compress(Bitmap.CompressFormat.PNG, 100, it)
        }.toByteArray()
        (1L..2L).forEach {
            // Each supplier returns a new stream over the same bytes, so every open reads from the
            // first byte; the URIs end in ids 1 and 2.
            shadowOf(app.contentResolver).registerInputStreamSupplier(
                Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "$it")
            ) { png.inputStream() }
        }

        // use closes the controller when the block ends, even if an assertion fails.
        Robolectric.buildActivity(NavigatorActivity::class.java).setup().use { controller ->
            val host = controller.get().supportFragmentManager
                .findFragmentById(R.id.navHostFragmentContainer) as NavHostFragment
            // The import options' "screenshots" asks for the storage permission, one the manifest declares (a device refuses others unasked).
            waitFor { host.childFragmentManager.primaryNavigationFragment is LibraryFragment }
            host.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<View>(R.id.newFileBtn).performClick()
            // Idling runs the posted work, so the import options dialog is attached before the
            // lookup below.
            shadowOf(Looper.getMainLooper()).idle()
            host.childFragmentManager.fragments.filterIsInstance<LibraryImportOptionsFragment>().single()
                .requireDialog().findViewById<View>(R.id.screenshotsTextView).performClick()
            // lastRequestedPermission stays null until the tap reaches the permission request.
            waitFor { shadowOf(controller.get()).lastRequestedPermission != null }
            val declared = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions!!.toList()
            // The filter keeps only requested permissions that the manifest declares; the result
            // must be exactly READ_MEDIA_IMAGES.
            assertEquals(listOf("android.permission.READ_MEDIA_IMAGES"), shadowOf(controller.get()).lastRequestedPermission.requestedPermissions.filter { it in declared })
            // The permission is granted and the screen opened by navigation, not through the
            // permission result.
            shadowOf(app).grantPermissions("android.permission.READ_MEDIA_IMAGES")
            host.navController.navigate(ScreenshotsNavDirections("ScreenshotImportInFab", 0L))
            shadowOf(Looper.getMainLooper()).idle()
            val screen = host.childFragmentManager.fragments.filterIsInstance<ScreenshotsFragment>().single()
            val list = screen.requireView().findViewById<RecyclerView>(R.id.recyclerView)
            // One day heading and the two screenshots (the camera photo is left out).
            waitFor { list.adapter?.itemCount == 3 }
            // Three items: one day heading plus the two screenshots.
            assertEquals(3, list.adapter?.itemCount)

            // Tapping the day heading picks both screenshots; import.
            layOutRows(list)
            // Position 0 is the day heading.
            list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            assertEquals(2, (list.adapter as ScreenshotsAdapter).selectionTracker.countData.value)
            // The menu handler is called directly with the toolbar's import item.
            screen.onMenuItemClick(screen.requireView().findViewById<com.google.android.material.appbar.MaterialToolbar>(R.id.toolbar).menu.findItem(R.id.menuImport))

            val repository = GlobalContext.get().get<DocumentRepository>()
            val documents = repository.storage.store.boxFor(Document::class.java)
            // Waits for exactly one document holding two pages; single would throw while the box
            // is empty or holds several.
            waitFor { documents.all.size == 1 && repository.getDocumentPageIds(documents.all.single().path)?.size == 2 }
            assertEquals(2, repository.getDocumentPageIds(documents.all.single().path)!!.size)
        }
    }
}
