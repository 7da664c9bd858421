/*
 * Stores a business-card document straight into the app's object store, starts NavigatorActivity
 * under Robolectric, opens the card from the library, and drives BusinessCardPreviewFragment
 * through its field list, page pictures, save sheet, daily contact limit, share and action menu.
 * withOpenCard builds the data and the screen for each test and hands them to its body, while
 * saveWith taps done and picks a button in the save sheet. Loading, navigation and dialogs are
 * asynchronous, so every check is preceded by waitFor polling. The contact test puts the daily
 * save counter and the premium watcher's result back in finally.
 */
package com.brivirel.scanner.businessCard

import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import androidx.navigation.NavGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.android.verification.data.PurchasesVerification
import com.brivirel.android.verification.data.Status
import com.brivirel.android.verification.data.SubscriptionStatus
import com.brivirel.android.verification.data.SubscriptionVerification
import com.brivirel.android.verification.data.SubscriptionVerificationData
import com.brivirel.android.verification.data.VerificationResult
import com.brivirel.android.verification.data.VerificationStore
import com.brivirel.android.verification.data.user.BillingUser
import com.brivirel.scanner.NavigatorActivity
import com.brivirel.scanner.abTest.SegmentConfig
import com.brivirel.scanner.abTest.SubscriptionAbTest
import com.brivirel.android.startPlatforms
import com.brivirel.scanner.analytics.event.PremiumSource
import com.brivirel.scanner.businessCard.adapter.CardPageItem
import com.brivirel.scanner.businessCard.limit.ContactSaveLimitDialogFragment
import com.brivirel.scanner.app.R
import com.brivirel.scanner.businessCard.contact.ContactField
import com.brivirel.scanner.businessCard.contact.ContactFieldAdapter
import com.brivirel.scanner.documents.db.ContactRepository
import com.brivirel.scanner.documents.db.DocumentRepository
import com.brivirel.scanner.documents.entities.Contact
import com.brivirel.scanner.documents.entities.DocType
import com.brivirel.scanner.documents.db.entities.Document
import com.brivirel.scanner.documents.db.entities.Page
import com.brivirel.scanner.documents.db.entities.text.TextBlock
import com.brivirel.scanner.documents.db.entities.text.TextElement
import com.brivirel.scanner.documents.db.entities.text.TextLine
import com.brivirel.scanner.documents.entities.Path
import com.brivirel.scanner.documents.entities.SharableDoc
import com.brivirel.scanner.documents.entities.lib.DocumentLibrary
import com.brivirel.scanner.library.LibraryFragment
import com.brivirel.scanner.premium.PremiumStatusWatcher
import com.brivirel.scanner.rename.RenameDialogFragment
import com.brivirel.scanner.settings.AppSettings
import com.brivirel.scanner.settings.SettingsDefaults
import com.brivirel.scanner.waitFor
import com.brivirel.scanner.waitForStarted
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** A business card opens from the library with its contact's fields; an edited name is saved to the app. */
@RunWith(RobolectricTestRunner::class)
class BusinessCardScreenTest {

    /** Stores a card of Jane Miller (its front page, whose recognised lines hold her phone and e-mail), opens the main screen and the card from the library; [act] gets the screen's host and the card. */
    private fun withOpenCard(act: (NavHostFragment, BusinessCardPreviewFragment, Document) -> Unit) {
        // The repository comes from the Koin global context, so the card goes into the same store
        // the running app reads.
        val repository = GlobalContext.get().get<DocumentRepository>()
        // runBlocking makes sure the card, its page text and its contact are all stored before the
        // activity starts and the library loads.
        val card = runBlocking {
            repository.createEmptyDocument("Card", Path.root, DocType.BusinessCard).also {
                // Page number 0 is the front. The scan-back-side test later expects the camera to
                // open at pageIndex 1, the next page.
                val front = Page(number = 0, pageId = "front", croppedImageFileName = "front.jpg").apply { document.target = it }
                // The page is stored before the text block is linked to it.
                repository.boxStore.boxFor(Page::class.java).put(front)
                val block = TextBlock().also { b -> b.page.setTarget(front) }
                // These two texts are parsed again by the screen. Because they repeat the stored
                // contact's phone and mail, the edit test can check that each value shows only
                // once.
                listOf("Tel +1 650-253-0000", "jane@acme.com").forEach { text ->
                    val line = TextLine().also { l -> l.textBlock.setTarget(block) }
                    // Each element is stored pointing at its line, the line is stored next, and
                    // the block goes in last, after all of its lines.
                    repository.boxStore.boxFor(TextElement::class.java).put(TextElement(text = text).also { e -> e.textLine.setTarget(line) })
                    repository.boxStore.boxFor(TextLine::class.java).put(line)
                }
                repository.boxStore.boxFor(TextBlock::class.java).put(block)
                // The contact is stored under the document's path, with the same phone and e-mail
                // as the page text.
                GlobalContext.get().get<ContactRepository>().createOrUpdateDocContact(
                    it.path, Contact(0L, "Jane Miller", "Acme", "", listOf("+1 650-253-0000"), listOf("jane@acme.com")))
            }
        }
        // use closes the activity controller once act returns, so each test's screen is torn down
        // at the end.
        Robolectric.buildActivity(NavigatorActivity::class.java).setup().use { controller ->
            val host = controller.get().supportFragmentManager
                .findFragmentById(R.id.navHostFragmentContainer) as NavHostFragment
            // The host's primary navigation fragment is the current destination, which is the
            // library when the app starts.
            val library = host.childFragmentManager.primaryNavigationFragment as LibraryFragment
            // The library fills in asynchronously, so the test waits until a document item is
            // displayed.
            waitFor { library.libraryAdapter.displayedItems.any { it is DocumentLibrary } }
            // single() requires exactly one document item in the library.
            library.onDocumentClick(library.libraryAdapter.displayedItems.filterIsInstance<DocumentLibrary>().single())
            waitFor { host.childFragmentManager.primaryNavigationFragment is BusinessCardPreviewFragment }
            // The card handed to act is the stored Document, so tests can look it up by id
            // afterwards.
            act(host, host.childFragmentManager.primaryNavigationFragment as BusinessCardPreviewFragment, card)
        }
    }

    /** Taps done on the card and, in the save sheet that opens, the button [buttonId]. */
    private fun saveWith(host: NavHostFragment, screen: BusinessCardPreviewFragment, buttonId: Int) {
        // Done opens the save sheet, a dialog fragment that is added to the host's child
        // fragments.
        screen.requireView().findViewById<View>(R.id.doneView).performClick()
        // The sheet is added asynchronously, so the test waits for it before looking up its
        // button.
        waitFor { host.childFragmentManager.fragments.any { it is SaveContactDialogFragment } }
        (host.childFragmentManager.fragments.single { it is SaveContactDialogFragment } as SaveContactDialogFragment)
            .requireDialog().findViewById<View>(buttonId).performClick()
    }

    @Test
    fun openEditAndSaveCard() = withOpenCard { host, screen, card ->
        val fields = screen.requireView().findViewById<RecyclerView>(R.id.contactRecyclerView).adapter as ContactFieldAdapter
        // The field adapter fills in after the contact and page text load.
        waitFor { fields.items.isNotEmpty() }
        assertEquals("Jane Miller", fields.items.first { it.contactField == ContactField.NAME }.fieldValue)
        // The stored fields and the ones parsed again from the card's text, each once.
        assertEquals(listOf("+1 650-253-0000", "jane@acme.com"),
            fields.items.filter { it.contactField == ContactField.PHONE || it.contactField == ContactField.MAIL }.map { it.fieldValue })
        // Close, the actions and done show their art within the window (done sat below the fields, out of it).
        val window = screen.requireActivity().window.decorView
        // A view counts as inside the window when its top y plus its height is at most the window
        // height. For example, with a window 800 high, a view at y 700 that is 80 high ends at 780
        // and passes, but at y 760 it ends at 840 and fails.
        assertTrue(listOf(R.id.closeView, R.id.actionMenu, R.id.doneView).map { screen.requireView().findViewById<ImageView>(it) }
            .all { it.drawable != null && it.height > 0 && IntArray(2).also { at -> it.getLocationInWindow(at) }[1] + it.height <= window.height })

        // The user corrects the name, taps done and keeps the card in the app only.
        fields.items.first { it.contactField == ContactField.NAME }.fieldValue = "Jane Müller"
        // saveToScannerOnly keeps the card in the app and does not start the contacts app.
        saveWith(host, screen, R.id.saveToScannerOnly)
        waitFor { host.childFragmentManager.primaryNavigationFragment is LibraryFragment }
        // The edited name is read back from ContactRepository by the card's id.
        assertEquals("Jane Müller", GlobalContext.get().get<ContactRepository>().getContact(card.id)?.name)
        // The library (as on Back) takes the place of the old library and the card: Back there leaves, not to the card.
        assertEquals(listOf(R.id.libraryFragment),
            host.navController.currentBackStack.value.map { it.destination }.filter { it !is NavGraph }.map { it.id })
    }

    /** A card page that keeps its id but gets a new picture file shows the new picture: the list's partial update reloads it. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun pageWithANewPictureShowsIt() = withOpenCard { _, screen, _ ->
        val viewModel = screen.getViewModel()
        // Native graphics mode is needed so the JPEG below really decodes and the pixel check sees
        // its colour.
        val list = screen.requireView().findViewById<RecyclerView>(R.id.cardRecyclerView)
        // The test waits until the view model has pages and the list has laid out a row to update.
        waitFor { viewModel.scanItems.value?.isNotEmpty() == true && list.childCount > 0 }
        val page = viewModel.scanItems.value!!.single()
        // An all-blue 60 by 80 bitmap is written as a JPEG beside the page's current picture.
        val blue = File(page.imageFile.parentFile, "front-new.jpg").apply {
            parentFile!!.mkdirs()
            outputStream().use { Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }
        // The new item keeps the page's id and OCR state and changes only the file, so the list
        // sees the same item with changed content.
        viewModel.scanItems.value = listOf(CardPageItem(page.id, blue, page.isOcrDone, page.ocrResult))
        val image = list.getChildAt(0).findViewById<ImageView>(R.id.cardCropView)
        // The centre pixel's blue channel above 200 leaves room for JPEG compression shifting a
        // pure blue.
        fun shownBlue() = (image.drawable as? BitmapDrawable)?.bitmap?.let { Color.blue(it.getPixel(it.width / 2, it.height / 2)) > 200 } == true
        waitFor(500) { shownBlue() }
        // The check runs once more outside waitFor, so the test fails if the picture never turned
        // blue.
        assertTrue(shownBlue())
    }

    /** "save to contacts" hands the card's fields to the contacts app's insert screen; a done save counts towards the daily free saves, and at their limit the limit dialog offers premium instead, closing once premium is bought. */
    @Test
    fun saveToPhoneContactsOpensTheContactsInsertScreen() = withOpenCard { host, screen, _ ->
        val fields = screen.requireView().findViewById<RecyclerView>(R.id.contactRecyclerView).adapter as ContactFieldAdapter
        waitFor { fields.items.isNotEmpty() }
        val activity = shadowOf(screen.requireActivity())
        // The cast to AppSettings gives write access to the daily save counter.
        val settings = GlobalContext.get().get<SettingsDefaults>() as AppSettings
        // The counter's value from before the test is restored twice: once before the normal save,
        // and again in finally.
        val before = settings.savedContactCountDaily as Int
        val premium = GlobalContext.get().get<PremiumStatusWatcher>()
        try {
            // Setting the counter to the segment's contact limit makes the next save hit the
            // limit.
            settings.savedContactCountDaily = GlobalContext.get().get<SegmentConfig>().contactLimit
            saveWith(host, screen, R.id.saveAndCreateContact)
            // The test waits for the limit dialog's view, not just for the fragment, because the
            // buy button is looked up in that view.
            waitFor { host.childFragmentManager.fragments.any { it is ContactSaveLimitDialogFragment && it.view != null } }
            host.childFragmentManager.fragments.single { it is ContactSaveLimitDialogFragment }.requireView().findViewById<View>(R.id.buyTextView).performClick()
            // The paywall must be opened with the contact-limit source.
            assertNotNull(waitForStarted { it.getStringExtra("source") == PremiumSource.ContactLimit.value })
            // Draining the started-for-result queue checks that no insert screen opened at the
            // limit. It also empties the queue, so the later peek sees only the next save's
            // launch.
            assertTrue(generateSequence { activity.nextStartedActivityForResult }.none { it.intent.action == Intent.ACTION_INSERT })
            // The purchase verifies (paid by the test's own code): the limit dialog sees it and closes.
            premium.onResult(VerificationResult(Status.VALID, PurchasesVerification(listOf(SubscriptionVerification("premium_year", Status.VALID, true,
                VerificationStore.google, emptyList(), data = SubscriptionVerificationData(1L, "order-1", false, 2L, SubscriptionStatus.ACTIVE, null, null, null))),
                emptyList(), BillingUser(emptyList()))))
            // The dialog closes once the premium state turns on, so the test waits for it to leave
            // the fragment list.
            waitFor(400) { host.childFragmentManager.fragments.none { it is ContactSaveLimitDialogFragment } }
            assertTrue(host.childFragmentManager.fragments.none { it is ContactSaveLimitDialogFragment })
            // An invalid result makes the user unpaid again before the counted save below.
            premium.onResult(VerificationResult(Status.INVALID))
            // With the counter back below the limit, the next save goes through to the contacts
            // app.
            settings.savedContactCountDaily = before

            saveWith(host, screen, R.id.saveAndCreateContact)
            // The insert screen is launched for a result, which the test answers itself further
            // down.
            waitFor { activity.peekNextStartedActivityForResult() != null }

            val started = activity.nextStartedActivityForResult
            assertEquals(Intent.ACTION_INSERT, started.intent.action)
            // The insert targets the raw-contact directory type. The name and company travel as
            // extras, and the phone and e-mail travel as data rows.
            assertEquals("vnd.android.cursor.dir/raw_contact", started.intent.type)
            assertEquals("Jane Miller", started.intent.getStringExtra("name"))
            assertEquals("Acme", started.intent.getStringExtra("company"))
            // Each data row carries a mimetype and a data1 value. The expected order is the phone
            // first, then the e-mail.
            val data = started.intent.getParcelableArrayListExtra<ContentValues>("data")!!
            assertEquals(listOf("vnd.android.cursor.item/phone_v2" to "+1 650-253-0000", "vnd.android.cursor.item/email_v2" to "jane@acme.com"),
                data.map { it.getAsString("mimetype") to it.getAsString("data1") })

            // Only a RESULT_OK answer from the contacts app counts the save, raising the counter
            // from before to before + 1.
            activity.receiveResult(started.intent, Activity.RESULT_OK, Intent())
            assertEquals(before + 1, settings.savedContactCountDaily)
        } finally {
            // Putting the counter and the unpaid state back keeps later tests in the same process
            // from starting at the limit or paid.
            settings.savedContactCountDaily = before
            premium.onResult(VerificationResult(Status.INVALID))
        }
    }

    /** With the A/B segment's share sheet off, the card's share opens the export dialog on the card. */
    @Test
    fun shareOpensTheExportDialogWhenTheSheetIsOff() {
        // The platforms are started before reading SubscriptionAbTest, so its config is there to
        // copy.
        startPlatforms()
        // Only enableShareSheet changes, and the config is saved before the card screen opens, so
        // the screen reads the new value.
        GlobalContext.get().get<SubscriptionAbTest>().run { saveConfig(config.copy(enableShareSheet = false), null) }
        withOpenCard { host, screen, _ ->
            screen.requireView().findViewById<View>(R.id.actionMenu).performClick()
            waitFor { host.childFragmentManager.fragments.any { it is CardActionsDialogFragment && it.view != null } }
            host.childFragmentManager.fragments.single { it is CardActionsDialogFragment }.requireView().findViewById<View>(R.id.share).performClick()
            waitFor { host.navController.currentDestination?.id == R.id.exportFileDialogFragment }
            assertEquals(R.id.exportFileDialogFragment, host.navController.currentDestination?.id)
            // The export dialog gets the card as a SharableDoc argument whose name is the stored
            // document's name.
            assertEquals("Card", host.navController.currentBackStackEntry!!.arguments!!.getParcelable<SharableDoc>("sharableDoc")?.docName)
        }
    }

    /** The card's action menu shares the card in the share sheet, scans its back side with the camera, renames the card through the rename dialog, and deletes it: the library takes its place. */
    @Test
    fun actionMenuRenamesAndDeletesTheCard() = withOpenCard { host, screen, card ->
        val documents = GlobalContext.get().get<DocumentRepository>().boxStore.boxFor(Document::class.java)
        // The menu dialog is reopened for every action, and each time the test waits for its view
        // before tapping the item.
        fun action(id: Int) {
            screen.requireView().findViewById<View>(R.id.actionMenu).performClick()
            waitFor { host.childFragmentManager.fragments.any { it is CardActionsDialogFragment && it.view != null } }
            host.childFragmentManager.fragments.single { it is CardActionsDialogFragment }.requireView().findViewById<View>(id).performClick()
        }
        action(R.id.share)
        // With the share sheet on, which is the default here, share goes to the single-file share
        // sheet.
        waitFor { host.navController.currentDestination?.id == R.id.exportSingleShareSheetFragment }
        assertEquals("Card", (host.navController.currentBackStackEntry!!.arguments!!.getParcelable<SharableDoc>("sharableDoc"))?.docName)
        // Popping to the card with inclusive false leaves the card as the top of the back stack.
        host.navController.popBackStack(R.id.businessCardPreviewFragment, false)
        action(R.id.scanBackSide)
        // The camera is searched for anywhere in the back stack, because its intro may sit on top
        // of it.
        waitFor { host.navController.currentBackStack.value.any { it.destination.id == R.id.cameraFragment } }
        // The camera opens for the card's second page (its intro may open over it).
        assertEquals(1, host.navController.getBackStackEntry(R.id.cameraFragment).arguments!!.getInt("pageIndex"))
        host.navController.popBackStack(R.id.businessCardPreviewFragment, false)
        // After the pop, the test waits for the card screen to be primary again before opening the
        // menu.
        waitFor { host.childFragmentManager.primaryNavigationFragment is BusinessCardPreviewFragment }
        action(R.id.rename)
        // A non-null binding means the rename dialog has created its views.
        waitFor { host.childFragmentManager.fragments.any { it is RenameDialogFragment && it.binding != null } }
        host.childFragmentManager.fragments.filterIsInstance<RenameDialogFragment>().single().binding!!.apply {
            nameEditText.setText("Jane's card")
            positiveButton.performClick()
        }
        // The rename is written asynchronously, so the test polls the document box until the new
        // name appears.
        waitFor { documents.get(card.id)?.name == "Jane's card" }
        assertEquals("Jane's card", documents.get(card.id)?.name)

        // Deleting removes the document from the box and navigates back to the library.
        action(R.id.delete)
        waitFor { host.childFragmentManager.primaryNavigationFragment is LibraryFragment }
        assertNull(documents.get(card.id))
    }
}
