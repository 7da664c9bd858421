/*
 * Tests the single-document export dialog's nested screens, reached through child fragments by
 * tag: DOC_INFO_FRAGMENT opens DOC_SETTINGS_FRAGMENT, which leads to FRAGMENT_PLACE_NUMBER, and
 * the export button can raise FRAGMENT_EXPORT_LIMIT. Every test opens the dialog on a two-page
 * red/blue "Contract" document, waiting for each view before clicking into it. The limit tests set
 * the daily shared-page count in AppSettings before the dialog opens. Results are read from
 * started intents: the chooser's PDF, the paywall intent, or a direct send to a receiver app.
 */
package com.brivirel.scanner.export.singleFile

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.scanner.app.R
import com.brivirel.scanner.analytics.event.PremiumSource
import com.brivirel.scanner.camera.hostFragment
import com.brivirel.scanner.documents.entities.Path
import com.brivirel.scanner.documents.entities.SharableDoc
import com.brivirel.scanner.export.pageImage
import com.brivirel.scanner.export.resetFileProviderRoots
import com.brivirel.scanner.export.singleFile.limit.LimitExportDialogFragment
import com.brivirel.scanner.export.singleFile.pageNumbering.placement.PlacePageNumberDialogFragment
import com.brivirel.scanner.export.singleFile.root.ExportFileDialogFragment
import com.brivirel.scanner.limits.ScanLimitPolicy
import com.brivirel.scanner.settings.AppSettings
import com.brivirel.scanner.waitFor
import java.util.Date
import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The export dialog's own dialogs: the page-number placement and settings, and the free share limit. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ExportDialogsTest {

    /**
     * Returns the host activity with the shown dialog, after its view exists, so callers can click
     * straight into it.
     */
    private fun openExportDialog(): Pair<androidx.fragment.app.FragmentActivity, ExportFileDialogFragment> {
        val app = RuntimeEnvironment.getApplication()
        resetFileProviderRoots()
        val pages = listOf(Color.RED, Color.BLUE).mapIndexed { index, color -> pageImage("page$index", color) }
        val activity = hostFragment(Fragment()).get()
        // Two pages, red then blue; the page-number check relies on the number standing out from
        // these colours.
        ExportFileDialogFragment().apply { arguments = bundleOf("sharableDoc" to SharableDoc(Path("/Contract"), "Contract", false, Date(), pages, null)) }
            .show(activity.supportFragmentManager, "export")
        waitFor { activity.supportFragmentManager.findFragmentByTag("export")?.view != null }
        // The fragment is found by the tag it was shown with.
        return activity to activity.supportFragmentManager.findFragmentByTag("export") as ExportFileDialogFragment
    }

    @Test
    fun exportWithPlacedPageNumbersPutsNumbersOnThePdfPages() {
        val (activity, export) = openExportDialog()
        // The user opens the settings, then the page-number placement, picks the small size and confirms.
        waitFor { export.childFragmentManager.findFragmentByTag("DOC_INFO_FRAGMENT")?.view != null }
        export.childFragmentManager.findFragmentByTag("DOC_INFO_FRAGMENT")!!.requireView().findViewById<View>(R.id.settingsImageView).performClick()
        waitFor { export.childFragmentManager.findFragmentByTag("DOC_SETTINGS_FRAGMENT")?.view != null }
        export.childFragmentManager.findFragmentByTag("DOC_SETTINGS_FRAGMENT")!!.requireView().findViewById<View>(R.id.pageNumberTuneImageView).performClick()
        waitFor { export.childFragmentManager.findFragmentByTag("FRAGMENT_PLACE_NUMBER")?.view != null }
        val placement = export.childFragmentManager.findFragmentByTag("FRAGMENT_PLACE_NUMBER") as PlacePageNumberDialogFragment
        // The placement dialog's view model is kept before it closes, so the flag can be read
        // after the fragment is gone.
        val exportViewModel = placement.viewModel
        // The smaller font option is picked before done is pressed.
        placement.requireView().findViewById<View>(R.id.minFontView).performClick()
        placement.requireView().findViewById<View>(R.id.doneImageView).performClick()
        // The placement reaches the export's view model from a background coroutine; the export is started after it.
        waitFor { export.childFragmentManager.findFragmentByTag("FRAGMENT_PLACE_NUMBER") == null && exportViewModel.isPageExportingWithNumbers.value == true }
        // The wait above could end only when the flag was true; this line records that outcome as
        // the test's assertion.
        assertEquals(true, exportViewModel.isPageExportingWithNumbers.value)

        // Tapping the dialog's bottom layout starts the export.
        export.binding!!.bottomLayout.performClick()
        // The PDF is written on a background thread.
        waitFor(1000) { shadowOf(activity).peekNextStartedActivity() != null }

        // The chooser's inner send intent holds the PDF's Uri.
        val pdf = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        activity.contentResolver.openInputStream(pdf)!!.use { input ->
            PDDocument.load(input).use { document ->
                // The document's two pages, then the unpaid export's promo page.
                assertEquals(3, document.numberOfPages)
                // Only the two document pages are checked; the promo page carries no number.
                document.pages.take(2).forEach { page ->
                    val resources = page.resources
                    // Each page's first image XObject is taken as the rendered page bitmap.
                    val image = resources.xObjectNames.map { resources.getXObject(it) }.filterIsInstance<PDImageXObject>().first().image
                    // The number's black box stands in the page's bottom-end corner (the pages are red and blue).
                    val corner = (image.width * 3 / 4 until image.width).flatMap { x -> (image.height * 3 / 4 until image.height).map { y -> image.getRGB(x, y) } }
                    // getRGB packs ARGB, so the shifts read red, green and blue; a pixel counts as
                    // dark when all three are below 40. Pure red (255, 0, 0) and pure blue fail,
                    // so only the number's dark box can pass.
                    assertTrue(corner.any { (it shr 16 and 0xFF) < 40 && (it shr 8 and 0xFF) < 40 && (it and 0xFF) < 40 })
                }
            }
        }
    }

    @Test
    fun unpaidSettingsShowThePromoPageAndItOffersPremium() {
        // The dialog is opened with no limit preset; only the settings and the promo page are
        // checked.
        val (_, export) = openExportDialog()
        waitFor { export.childFragmentManager.findFragmentByTag("DOC_INFO_FRAGMENT")?.view != null }
        export.childFragmentManager.findFragmentByTag("DOC_INFO_FRAGMENT")!!.requireView().findViewById<View>(R.id.settingsImageView).performClick()
        waitFor { export.childFragmentManager.findFragmentByTag("DOC_SETTINGS_FRAGMENT")?.view != null }
        val settings = export.childFragmentManager.findFragmentByTag("DOC_SETTINGS_FRAGMENT")!!.requireView()
        // The settings stand in the window above the export button, which says what it does.
        val button = export.binding!!.bottomLayout
        // getLocationInWindow fills x and y; index 1 is the view's top edge in window coordinates.
        fun top(view: View) = IntArray(2).also { view.getLocationInWindow(it) }[1]
        // Settings must have height, end at or above the button's top, and the button must end
        // within the decor view, so nothing is clipped.
        assertTrue(settings.height > 0 && top(settings) + settings.height <= top(button) && top(button) + button.height <= export.requireDialog().window!!.decorView.height)
        // The button's first child is its label.
        assertEquals(export.getString(R.string.bottom_layout), (button.getChildAt(0) as? TextView)?.text?.toString())
        val strip = settings.findViewById<RecyclerView>(R.id.pagesRecyclerView)
        // The page counter, the two pages, then the promo page.
        waitFor { strip.adapter?.itemCount == 4 }
        // The adapter's view type for the last item equals the promo layout id.
        assertEquals(R.layout.promo_page_item, strip.adapter!!.getItemViewType(3))

        // findViewHolderForAdapterPosition returns null for unbound positions, so the strip
        // scrolls there first.
        strip.scrollToPosition(3)
        waitFor { strip.findViewHolderForAdapterPosition(3) != null }
        // Tapping the promo item's image is what opens the paywall.
        strip.findViewHolderForAdapterPosition(3)!!.itemView.findViewById<View>(R.id.imageView).performClick()
        // The paywall opens for the promo page's spot.
        var paywall: Intent? = null
        waitFor {
            // nextStartedActivity removes intents from the application's queue, so the sequence
            // drains all pending ones. The elvis keeps an intent found on an earlier pass, since
            // it is gone on later ones.
            paywall = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.firstOrNull { it.hasExtra("source") } ?: paywall
            paywall != null
        }
        // The paywall's "source" extra names the promo page.
        assertEquals(PremiumSource.PromoPage.value, paywall?.getStringExtra("source"))
    }

    @Test
    fun unpaidExportPastTheFreeShareLimitShowsTheLimitDialog() {
        // Today's free shares are used up.
        AppSettings(RuntimeEnvironment.getApplication()).sharedPagesCountDaily = 1000
        // The count is set before the dialog opens.
        val (activity, export) = openExportDialog()

        // The export button now shows the limit dialog instead of sharing.
        export.binding!!.bottomLayout.performClick()
        waitFor { export.childFragmentManager.findFragmentByTag("FRAGMENT_EXPORT_LIMIT")?.view != null }

        val limit = export.childFragmentManager.findFragmentByTag("FRAGMENT_EXPORT_LIMIT") as LimitExportDialogFragment
        // No pages are left to send today, and nothing went out.
        assertEquals(View.GONE, limit.binding!!.sendPagesTextView.visibility)
        // Nothing was started, so no partial export went out.
        assertNull(shadowOf(activity).peekNextStartedActivity())
    }

    @Test
    fun limitDialogSendsThePageLeftTodayToTheTappedReceiver() {
        // One free share is left today; the receiver was tapped with two pages selected.
        AppSettings(RuntimeEnvironment.getApplication()).sharedPagesCountDaily = GlobalContext.get().get<ScanLimitPolicy>().fileLimit - 1
        // With the count at fileLimit - 1, one page is left: if fileLimit were 10, nine are used
        // and one remains.
        val (activity, export) = openExportDialog()
        // This receiver's tap goes through the same limit check.
        export.requireView().findViewById<View>(R.id.googleDriveTextView).performClick()
        waitFor { export.childFragmentManager.findFragmentByTag("FRAGMENT_EXPORT_LIMIT")?.view != null }
        val send = (export.childFragmentManager.findFragmentByTag("FRAGMENT_EXPORT_LIMIT") as LimitExportDialogFragment).binding!!.sendPagesTextView
        // The label counts only the one remaining page, though the document has two.
        assertEquals("Send 1 page", send.text.toString())
        send.performClick()
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }

        val sent = shadowOf(activity).nextStartedActivity
        // The send targets the tapped receiver's package directly, not a chooser.
        assertEquals("com.google.android.apps.docs", sent.`package`)
        // The first page, then the unpaid export's promo page.
        val pdf = sent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // Two pages: one document page fitted under the limit, plus the promo page.
        activity.contentResolver.openInputStream(pdf)!!.use { PDDocument.load(it).use { assertEquals(2, it.numberOfPages) } }
    }
}
