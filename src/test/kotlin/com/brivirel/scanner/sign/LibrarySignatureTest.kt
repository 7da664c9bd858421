package com.brivirel.scanner.sign

import android.graphics.Bitmap
import com.brivirel.scanner.documents.db.DocumentRepository
import com.brivirel.scanner.documents.db.SignatureRepository
import com.brivirel.scanner.documents.db.entities.Page
import com.brivirel.scanner.documents.db.entities.sign.ActionType
import com.brivirel.scanner.documents.db.entities.sign.LibraryPathAction
import com.brivirel.scanner.documents.db.entities.sign.LibrarySignature
import com.brivirel.scanner.preview.openDocumentScreen
import com.brivirel.scanner.premium.PremiumStatusWatcher
import com.brivirel.scanner.storedDocument
import com.brivirel.scanner.waitFor
import com.brivirel.scanner.waitForStarted
import com.brivirel.scanner.analytics.event.PremiumSource
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** A signature saved in the library is listed on the document screen's signature panel; picked, it is placed and, for premium only (unpaid: the paywall), saved on the page. */
@RunWith(RobolectricTestRunner::class)
class LibrarySignatureTest {

    /** Advertiser keeps the first app's premium watcher for the whole run: its user is unpaid again after this test, with no stored flag, as before it. */
    @After
    fun unpaid() {
        GlobalContext.get().get<PremiumStatusWatcher>().adsSettings.prefs.edit().remove("scanner.premium").commit()
    }

    @Test
    fun savedSignatureIsPlacedFromTheLibrary() {
        val saved = LibrarySignature(pathWidth = 100f, pathHeight = 40f, strokeWidth = 4f).apply {
            pathActions.add(LibraryPathAction(type = ActionType.MOVE, points = floatArrayOf(2f, 2f)))
            pathActions.add(LibraryPathAction(type = ActionType.LINE, points = floatArrayOf(98f, 38f)))
        }
        val signatureId = runBlocking { GlobalContext.get().get<SignatureRepository>().createSignature(saved) }
        val document = storedDocument("Letter", "a")
        val pages = GlobalContext.get().get<DocumentRepository>().boxStore.boxFor(Page::class.java)
        // The page's original image, cropped whole (the page is drawn again from it), and its shown image.
        pages.put(pages.all.single().apply { originalImageFileName = "a0.jpg"; cropArea = floatArrayOf(0f, 0f, 300f, 0f, 300f, 400f, 0f, 400f) })
        val fragment = openDocumentScreen(document)
        val page = fragment.viewModel.getCurrentPage()!!
        listOf(page.imageFile, page.croppedFile).forEach { file ->
            file.parentFile!!.mkdirs()
            file.outputStream().use { Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }

        fragment.actionsBinding!!.signImageView.performClick()
        val panel = fragment.binding!!.signaturePanelLayout
        val list = panel.signaturePicker
        waitFor { list.adapter!!.itemCount == 1 }
        // The listed row, bound as the list binds it, is tapped.
        val row = list.adapter!!.createViewHolder(list, 0).also { list.adapter!!.bindViewHolder(it, 0) }
        row.itemView.performClick()
        waitFor { fragment.binding!!.editSignImageView.signs.signs.size == 1 }

        // Unpaid (the rewarded offer off), save opens the signature's paywall and keeps nothing.
        panel.saveView.performClick()
        assertNotNull(waitForStarted { it.getStringExtra("source") == PremiumSource.Signature.value })
        assertEquals(0, pages.all.single().signatures.size)
        // Paid only here, by the test's own code.
        GlobalContext.get().get<PremiumStatusWatcher>().adsSettings.isPremium = true
        panel.saveView.performClick()
        waitFor { pages.all.single().signatures.size == 1 }
        assertEquals(signatureId, pages.all.single().signatures.single().libraryParentSignature.targetId)
    }
}
