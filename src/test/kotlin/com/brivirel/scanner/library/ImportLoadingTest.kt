package com.brivirel.scanner.library

import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.brivirel.scanner.NavigatorActivity
import com.brivirel.scanner.abTest.SubscriptionAbTest
import com.brivirel.scanner.app.R
import com.brivirel.scanner.documents.db.DocumentRepository
import com.brivirel.scanner.documents.db.entities.Document
import com.brivirel.scanner.library.dialog.libraryOptions.LibraryImportOptionsFragment
import com.brivirel.scanner.limits.ScanLimitPolicy
import com.brivirel.scanner.preview.DocumentPreviewFragment
import com.brivirel.scanner.waitFor
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** An image picked from the library shows the import loading screen; when the import is done its one document opens. */
@RunWith(RobolectricTestRunner::class)
class ImportLoadingTest {

    /** The main screen at its library, [permissions] granted, once its "new file" options have started the system picker. */
    private fun openFilePicker(vararg permissions: String): Pair<NavigatorActivity, NavHostFragment> {
        val activity = Robolectric.buildActivity(NavigatorActivity::class.java).setup().get()
        shadowOf(activity.application).grantPermissions(*permissions)
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragmentContainer) as NavHostFragment
        waitFor { host.childFragmentManager.primaryNavigationFragment is LibraryFragment }
        (host.childFragmentManager.primaryNavigationFragment as LibraryFragment).requireView().findViewById<View>(R.id.newFileBtn).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        host.childFragmentManager.fragments.filterIsInstance<LibraryImportOptionsFragment>().single()
            .requireDialog().findViewById<View>(R.id.filesTextView).performClick()
        waitFor { shadowOf(activity).peekNextStartedActivityForResult() != null }
        return activity to host
    }

    @Test
    fun pickedImageShowsLoaderThenOpensDocument() {
        val (activity, host) = openFilePicker("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_EXTERNAL_STORAGE")
        val visited = mutableListOf<Int>()
        host.navController.addOnDestinationChangedListener { _, destination, _ -> visited += destination.id }

        val file = File(activity.cacheDir, "picked.jpg")
        file.outputStream().use { Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // The system picker (images and PDFs, several at once) hands back the one image.
        val request = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(listOf("image/*", "application/pdf"), request.getStringArrayExtra(Intent.EXTRA_MIME_TYPES)!!.toList())
        assertTrue(request.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false))
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))

        waitFor(1000) { activity.currentFragment is DocumentPreviewFragment }
        assertTrue(R.id.importLoadingFragment in visited)
        assertTrue(activity.currentFragment is DocumentPreviewFragment)
        // The import stored one new document with the picked image as its one page; the opened screen shows it.
        val repository = GlobalContext.get().get<DocumentRepository>()
        val document = repository.boxStore.boxFor(Document::class.java).all.single()
        assertEquals(1, repository.getDocumentPageIds(document.path)!!.size)
        val screen = activity.currentFragment as DocumentPreviewFragment
        waitFor { screen.binding?.viewPager?.adapter?.itemCount == 1 }
        assertEquals(document.path.path, screen.viewModel.documentPath.path)
        assertEquals(1, screen.binding!!.viewPager.adapter!!.itemCount)
    }

    /** An unpaid user with one free scan left today picks two images: the new document takes one, and the scan-limit dialog opens. */
    @Test
    fun pickPastTheDayScanLimitImportsWhatIsLeftAndShowsTheLimit() {
        val abTest = GlobalContext.get().get<SubscriptionAbTest>()
        val config = abTest.config
        try {
            // The free scans count (the file limit off); all but one are used today.
            abTest.saveConfig(config.copy(enableFileLimit = false), null)
            GlobalContext.get().get<ScanLimitPolicy>().setStoredScanCount(config.scanLimit - 1)
            val (activity, host) = openFilePicker("android.permission.READ_MEDIA_IMAGES")
            val picked = List(2) { index ->
                File(activity.cacheDir, "picked$index.jpg").also { file -> file.outputStream().use { Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) } }
            }
            val clip = ClipData.newRawUri(null, Uri.fromFile(picked[0])).apply { addItem(ClipData.Item(Uri.fromFile(picked[1]))) }
            shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().apply { clipData = clip })

            waitFor(1000) { activity.supportFragmentManager.findFragmentByTag("scanLimitAlertDialog") != null }
            assertNotNull(activity.supportFragmentManager.findFragmentByTag("scanLimitAlertDialog"))
            val repository = GlobalContext.get().get<DocumentRepository>()
            assertEquals(1, repository.getDocumentPageIds(repository.boxStore.boxFor(Document::class.java).all.single().path)!!.size)
        } finally {
            abTest.saveConfig(config, null)
        }
    }

    /** An unpaid user with no free scan left today picks one image: the scan-limit dialog opens and the loading screen closes. */
    @Test
    fun pickWithNoScanLeftShowsTheLimitAndLeavesTheLoader() {
        val abTest = GlobalContext.get().get<SubscriptionAbTest>()
        val config = abTest.config
        try {
            // The free scans count (the file limit off); all of them are used today.
            abTest.saveConfig(config.copy(enableFileLimit = false), null)
            GlobalContext.get().get<ScanLimitPolicy>().setStoredScanCount(config.scanLimit)
            val (activity, host) = openFilePicker("android.permission.READ_MEDIA_IMAGES")
            val visited = mutableListOf<Int>()
            host.navController.addOnDestinationChangedListener { _, destination, _ -> visited += destination.id }
            val picked = File(activity.cacheDir, "picked.jpg")
            picked.outputStream().use { Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
            shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))

            waitFor(1000) {
                activity.supportFragmentManager.findFragmentByTag("scanLimitAlertDialog") != null &&
                    host.navController.currentDestination?.id != R.id.importLoadingFragment
            }
            assertTrue(R.id.importLoadingFragment in visited)
            assertNotNull(activity.supportFragmentManager.findFragmentByTag("scanLimitAlertDialog"))
            assertNotEquals(R.id.importLoadingFragment, host.navController.currentDestination?.id)
        } finally {
            abTest.saveConfig(config, null)
        }
    }
}
