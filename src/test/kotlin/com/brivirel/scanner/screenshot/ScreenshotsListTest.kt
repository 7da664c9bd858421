package com.brivirel.scanner.screenshot

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import com.brivirel.scanner.screenshot.item.Screenshot
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** C6: of the device's images, the screenshots are listed, newest first. */
@RunWith(RobolectricTestRunner::class)
class ScreenshotsListTest {

    /** The device's image store with three images, two of them screenshots. */
    class Images : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sortOrder: String?): Cursor =
            MatrixCursor(projection).apply {
                addRow(arrayOf<Any?>(3L, "Screenshot_3.png", "Pictures/Screenshots/", 300L))
                addRow(arrayOf<Any?>(2L, "IMG_2.jpg", "DCIM/Camera/", 200L))
                addRow(arrayOf<Any?>(1L, "shot.png", "Pictures/Screenshots/", 100L))
            }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    @Test
    fun screenshotsAreListedNewestFirst() {
        Robolectric.buildContentProvider(Images::class.java).create(MediaStore.AUTHORITY)

        val model = ScreenshotsViewModel(RuntimeEnvironment.getApplication())
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()

        @Suppress("UNCHECKED_CAST")
        val shots = model.screenshots.value as List<Screenshot>
        assertEquals(listOf("${MediaStore.Images.Media.EXTERNAL_CONTENT_URI}/3", "${MediaStore.Images.Media.EXTERNAL_CONTENT_URI}/1"), shots.map { it.uri })
        assertEquals(300_000L, shots.first().dateOfCreate)
    }
}
