package com.brivirel.scanner.imagepicker

import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** C5: the launcher opens the system picker for images or PDFs and hands on the items the picker returns. */
@RunWith(RobolectricTestRunner::class)
class ImagePickerLauncherTest {

    @Test
    fun pickedImagesComeBackAsSuccess() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = Fragment()
        activity.supportFragmentManager.beginTransaction().add(fragment, "host").commitNow()
        val launcher = ImagePickerLauncher(fragment, 100)

        launcher.pickImagesOrPdf(true)
        val request = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_GET_CONTENT, request.action)
        assertEquals(listOf("image/*", "application/pdf"), request.getStringArrayExtra(Intent.EXTRA_MIME_TYPES)!!.toList())
        assertTrue(request.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false))

        val dir = activity.cacheDir
        val images = listOf("a.jpg", "b.jpg").map { Uri.fromFile(File(dir, it).apply { writeBytes(byteArrayOf(1)) }) }
        val clip = ClipData.newRawUri("images", images[0]).apply { addItem(ClipData.Item(images[1])) }
        launcher.onActivityResult(100, Activity.RESULT_OK, Intent().apply { clipData = clip })
        assertEquals(Success(images), launcher.results.value)

        launcher.onActivityResult(100, Activity.RESULT_CANCELED, null)
        assertTrue(launcher.results.value is ImagePickerCanceled)
    }
}
