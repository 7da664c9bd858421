package com.brivirel.scanner.editor

import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.brivirel.scanner.NavigatorActivity
import com.brivirel.scanner.analytics.event.PremiumSource
import com.brivirel.scanner.app.R
import com.brivirel.scanner.documents.db.DocumentRepository
import com.brivirel.scanner.documents.db.HighlightRepository
import com.brivirel.scanner.documents.db.entities.Page
import com.brivirel.scanner.documents.entities.highlight.HighlightData
import com.brivirel.scanner.documents.entities.highlight.HighlightPathAction2
import com.brivirel.scanner.documents.entities.highlight.HighlightType
import com.brivirel.scanner.documents.entities.sign.MovePathAction
import com.brivirel.scanner.editor.crop.CropFragment
import com.brivirel.scanner.getpremium.platforms.staticUi.trialSwitch.TrialCheckSubscriptionActivity
import com.brivirel.scanner.premium.PremiumStatusWatcher
import com.brivirel.scanner.preview.openDocumentScreen
import com.brivirel.scanner.storedDocument
import com.brivirel.scanner.topFragment
import com.brivirel.scanner.waitFor
import com.brivirel.scanner.waitForStarted
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** On the crop screen over a document, a corner dragged inward and saved becomes the page's crop; its image is cut again from the original. */
@RunWith(RobolectricTestRunner::class)
class CropPageTest {
    private val repository get() = GlobalContext.get().get<DocumentRepository>()
    private val pages get() = repository.boxStore.boxFor(Page::class.java)
    private val highlights get() = GlobalContext.get().get<HighlightRepository>()
    private lateinit var images: File

    /** Opens the crop screen over a stored 200 x 100 page with the given crop and drags from one image point to another. */
    private fun cropScreen(cropArea: FloatArray?, highlight: HighlightData? = null): Pair<CropFragment, (Float, Float, Float, Float) -> Unit> {
        val document = storedDocument("Letter", "a")
        images = File(document.resolveFile(repository.filesDir), "images").apply { mkdirs() }
        File(images, "a-original.jpg").outputStream().use {
            Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
        pages.put(pages.all.single().apply { originalImageFileName = "a-original.jpg"; this.cropArea = cropArea })
        highlight?.let { runBlocking { highlights.createOrUpdatePageHighlight("a", it) } }
        val screen = openDocumentScreen(document)

        // The preview's crop tool opens the crop screen on the shown page.
        screen.actionsBinding!!.cropImageView.performClick()
        val activity = screen.requireActivity() as NavigatorActivity
        waitFor(1000) { (activity.topFragment as? CropFragment)?.binding?.cropView?.let { it.drawable != null && it.width > 0 } == true }
        val crop = activity.topFragment as CropFragment
        val view = crop.binding!!.cropView
        return crop to { x0, y0, x1, y1 ->
            touch(view, MotionEvent.ACTION_DOWN, x0, y0)
            touch(view, MotionEvent.ACTION_MOVE, x1, y1)
            touch(view, MotionEvent.ACTION_UP, x1, y1)
        }
    }

    /** Sends [action] to the crop [view] at the point ([x], [y]) of its 200 x 100 page, [above] view pixels higher. */
    private fun touch(view: View, action: Int, x: Float, y: Float, above: Float = 0f) {
        val scale = view.width / 200f
        val now = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x * scale, (view.height - 100 * scale) / 2 + y * scale - above, 0))
    }

    @After
    fun unpaid() {
        GlobalContext.get().get<PremiumStatusWatcher>().adsSettings.prefs.edit().remove("scanner.premium").commit()
    }

    @Test
    fun draggedCornerIsSavedAsThePageCrop() {
        val (crop, drag) = cropScreen(null)
        drag(0.5f, 0.5f, 40f, 20f)
        // A page with nothing drawn on it is recropped without asking to drop overlays.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue((crop.requireActivity() as NavigatorActivity).topFragment is CropFragment)
        crop.binding!!.cropPanelBinding.saveView.performClick()
        waitFor { pages.all.single().cropArea?.get(0)?.let { it > 30f } == true }
        shadowOf(Looper.getMainLooper()).idle()

        val area = pages.all.single().cropArea!!
        assertEquals(40f, area[0], 2f)
        assertEquals(20f, area[1], 2f)
        assertEquals(200, BitmapFactory.decodeFile(File(images, "a.jpg").path).width)
    }

    /** A page with a marker: the recrop asks to drop it; once the user agrees, the saved crop has dropped it. */
    @Test
    fun recropOfAHighlightedPageDropsTheHighlight() {
        val marker = HighlightPathAction2(HighlightType.Yellow, null, MovePathAction(5f, 5f, 0), 10f, 255)
        val (crop, drag) = cropScreen(null, HighlightData(0, listOf(marker)))
        drag(0.5f, 0.5f, 40f, 20f)
        val activity = crop.requireActivity() as NavigatorActivity
        waitFor { activity.topFragment is ResizingPageDialogFragment }
        val dialog = activity.topFragment as ResizingPageDialogFragment
        (dialog.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        crop.binding!!.cropPanelBinding.saveView.performClick()
        waitFor { pages.all.single().cropArea?.get(0)?.let { it > 30f } == true }

        assertEquals(40f, pages.all.single().cropArea!![0], 2f)
        assertNull(runBlocking { highlights.getHighlight("a") })
    }

    /** Split: with add-area mode on, a drag beside the page's zone draws a second area, and saving makes it a new page of the document. */
    @Test
    fun addedAreaIsSavedAsANewPage() {
        // Paid only here, by the test's own code: several areas on one page are premium.
        GlobalContext.get().get<PremiumStatusWatcher>().adsSettings.isPremium = true
        val (crop, drag) = cropScreen(floatArrayOf(100f, 0f, 200f, 0f, 200f, 100f, 100f, 100f))
        crop.binding!!.cropPanelBinding.root.findViewById<View>(R.id.addCropZoneView).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        drag(10f, 10f, 80f, 90f)
        crop.binding!!.cropPanelBinding.saveView.performClick()
        waitFor { pages.all.size == 2 && pages.all.all { it.cropArea != null } }

        val added = pages.all.single { it.pageId != "a" }.cropArea!!
        assertEquals(listOf(10f, 10f, 80f, 90f), listOf(added[0], added[1], added[4], added[5]).map { Math.round(it).toFloat() })
    }

    /** The page's own zone has no delete button: a tap where an added zone's would sit, 16 dp above the middle of its top edge, leaves the page. */
    @Test
    fun tapAboveThePageZoneKeepsThePage() {
        val (crop, _) = cropScreen(floatArrayOf(50f, 40f, 150f, 40f, 150f, 90f, 50f, 90f))
        val view = crop.binding!!.cropView
        val above = 16 * view.resources.displayMetrics.density
        touch(view, MotionEvent.ACTION_DOWN, 100f, 40f, above)
        touch(view, MotionEvent.ACTION_UP, 100f, 40f, above)
        shadowOf(Looper.getMainLooper()).idle()
        crop.binding!!.cropPanelBinding.saveView.performClick()
        waitFor { (crop.requireActivity() as NavigatorActivity).topFragment !is CropFragment }

        assertEquals(listOf("a"), pages.all.map { it.pageId })
    }

    /** Unpaid, the same second area is refused on save: the multi-page paywall opens and the page stays one. */
    @Test
    fun addedAreaOfUnpaidUserOpensTheMultiPagePaywall() {
        val app = RuntimeEnvironment.getApplication()
        val (crop, drag) = cropScreen(floatArrayOf(100f, 0f, 200f, 0f, 200f, 100f, 100f, 100f))
        crop.binding!!.cropPanelBinding.root.findViewById<View>(R.id.addCropZoneView).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        drag(10f, 10f, 80f, 90f)
        // Only what the save starts counts (the main screen may open its legal screens when due).
        while (shadowOf(app).nextStartedActivity != null) Unit
        crop.binding!!.cropPanelBinding.saveView.performClick()
        val paywall = waitForStarted { it.getStringExtra("source") == PremiumSource.ReCropMultiPage.value }

        // The resolver's screen for the ReCropMultiPage spot (the built-in A/B config).
        assertEquals(TrialCheckSubscriptionActivity::class.java.name, paywall?.component?.className)
        assertEquals(1, pages.all.size)
    }
}
