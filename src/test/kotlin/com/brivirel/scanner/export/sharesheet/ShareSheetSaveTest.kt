package com.brivirel.scanner.export.sharesheet

import android.Manifest
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import androidx.appcompat.app.AlertDialog
import com.brivirel.scanner.app.R
import com.brivirel.scanner.documents.entities.Path
import com.brivirel.scanner.documents.entities.SharableDoc
import com.brivirel.scanner.export.StoragePermissionRationaleDialogFragment
import com.brivirel.scanner.export.common.ShareFileUtils
import com.brivirel.scanner.export.pageImage
import java.io.File
import java.util.Date
import org.apache.pdfbox.pdmodel.PDDocument
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The chooser's "save as PDF" and "save images" targets write the shared document's pages to Downloads or the gallery. */
@RunWith(RobolectricTestRunner::class)
class ShareSheetSaveTest {

    /** The device's media store: each inserted item is a file that the app writes through its descriptor. */
    class MediaFiles : ContentProvider() {
        val files = mutableListOf<File>()
        override fun onCreate() = true
        override fun insert(uri: Uri, values: ContentValues?): Uri = ContentUris.withAppendedId(uri, files.size + 1L)
            .also { files += File(context!!.cacheDir, "media-${files.size}") }
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
            ParcelFileDescriptor.open(files[ContentUris.parseId(uri).toInt() - 1], ParcelFileDescriptor.parseMode(mode))
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 1
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?): android.database.Cursor? = null
        override fun getType(uri: Uri): String? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    }

    /** The files are written on an IO thread; the sheet closes once they are saved. */
    private fun runUntilSaved(activity: ShareSheetActivity) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!activity.isFinishing && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(activity.isFinishing)
    }

    @Test
    fun savePdfPutsThePdfInDownloads() {
        val app = RuntimeEnvironment.getApplication()
        val pages = listOf(Color.RED, Color.BLUE).mapIndexed { index, color -> pageImage("card$index", color) }
        val doc = SharableDoc(Path("/Invoice"), "Invoice", false, Date(), pages, null)
        val media = Robolectric.setupContentProvider(MediaFiles::class.java, MediaStore.AUTHORITY)
        val intent = Intent("com.brivirel.scanner.SAVE_PDF")
            .setClass(app, ShareSheetPdfActivity::class.java)
            .putParcelableArrayListExtra("DOCS", arrayListOf(doc))
            .putExtra("SOURCE", "Document")

        runUntilSaved(Robolectric.buildActivity(ShareSheetPdfActivity::class.java, intent).setup().get())

        val saved = shadowOf(app.contentResolver).insertStatements.single()
        assertEquals(MediaStore.Downloads.EXTERNAL_CONTENT_URI, saved.uri)
        assertEquals("Invoice", saved.contentValues.getAsString(MediaStore.Downloads.DISPLAY_NAME))
        assertEquals("application/pdf", saved.contentValues.getAsString(MediaStore.Downloads.MIME_TYPE))
        // The saved item holds the document's PDF.
        PDDocument.load(media.files.single()).use { assertEquals(2, it.numberOfPages) }
    }

    @Test
    fun saveImagesPutsEachPageInTheGallery() {
        val app = RuntimeEnvironment.getApplication()
        val pages = listOf(Color.RED, Color.BLUE).mapIndexed { index, color -> pageImage("receipt$index", color) }
        val doc = SharableDoc(Path("/Receipt"), "Receipt", false, Date(), pages, null)
        val media = Robolectric.setupContentProvider(MediaFiles::class.java, MediaStore.AUTHORITY)
        // As the chooser's own target: the action and the app's package lead to the save-images sheet.
        val intent = Intent("com.brivirel.scanner.SAVE_IMAGES").setPackage(app.packageName)
            .putParcelableArrayListExtra("DOCS", arrayListOf(doc))
            .putExtra("SOURCE", "Document")
        assertEquals(ShareSheetImageActivity::class.java.name, app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name)

        runUntilSaved(Robolectric.buildActivity(ShareSheetImageActivity::class.java, intent).setup().get())

        val saved = shadowOf(app.contentResolver).insertStatements
        assertEquals(listOf(MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)), saved.map { it.uri }.distinct())
        assertEquals(listOf("Receipt_1", "Receipt_2"), saved.map { it.contentValues.getAsString(MediaStore.Images.Media.DISPLAY_NAME) })
        assertEquals("image/jpeg", saved.first().contentValues.getAsString(MediaStore.Images.Media.MIME_TYPE))
        assertEquals(listOf(310, 310), media.files.map { BitmapFactory.decodeFile(it.path).width })
    }

    /** Opens the save-PDF sheet ([action] null: none) on one document (the single view model) or several (the multi one). */
    private fun sheet(action: String?, vararg names: String): ShareSheetActivity {
        val docs = names.mapTo(ArrayList()) { SharableDoc(Path("/$it"), it, false, Date(), listOf(pageImage(it, Color.RED)), null) }
        val intent = Intent(action).setClass(RuntimeEnvironment.getApplication(), ShareSheetPdfActivity::class.java).putParcelableArrayListExtra("DOCS", docs)
        return Robolectric.buildActivity(ShareSheetPdfActivity::class.java, intent).setup().get()
    }

    /** Storage refused for good (as below Android 10): the sheet's Material dialog offers the settings; its cancel closes the sheet. */
    @Test
    fun cancelInTheStorageDialogClosesTheSheet() {
        for (names in listOf(arrayOf("Invoice"), arrayOf("Invoice", "Receipt"))) {
            val activity = sheet(null, *names)
            activity.onRequestPermissionsResult(102, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), intArrayOf(PackageManager.PERMISSION_DENIED))
            shadowOf(Looper.getMainLooper()).idle()
            val dialog = activity.supportFragmentManager.fragments.filterIsInstance<StoragePermissionRationaleDialogFragment>().single()
            (dialog.requireDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
            runUntilSaved(activity)
        }
    }

    /** A PDF that can't be written (a folder stands where its file goes) shows the error; the sheet still closes. */
    @Test
    fun unwritablePdfShowsTheError() {
        val app = RuntimeEnvironment.getApplication()
        for (names in listOf(arrayOf("Invoice"), arrayOf("Invoice", "Receipt"))) {
            names.forEach { File(ShareFileUtils.getShareFile(app, "pdf", it), "taken").apply { parentFile!!.mkdirs(); createNewFile() } }
            ShadowToast.reset()
            runUntilSaved(sheet("com.brivirel.scanner.SAVE_PDF", *names))
            assertEquals(app.getString(R.string.error_unknown), ShadowToast.getTextOfLatestToast())
        }
    }

    /** A sheet opened with no documents has nothing to share and closes. */
    @Test
    fun sheetWithoutDocumentsCloses() {
        assertTrue(sheet(null).isFinishing)
    }
}
