package com.brivirel.scanner.preview

import com.brivirel.scanner.documents.db.DocumentRepository
import com.brivirel.scanner.documents.db.entities.Page
import com.brivirel.scanner.storedDocument
import com.brivirel.scanner.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** D6: the rotate button of the document screen turns the shown page a quarter clockwise in storage. */
@RunWith(RobolectricTestRunner::class)
class RotatePageTest {

    @Test
    fun rotateButtonTurnsTheShownPage() {
        val document = storedDocument("Letter", "a", "b")
        val pages = GlobalContext.get().get<DocumentRepository>().boxStore.boxFor(Page::class.java)
        val fragment = openDocumentScreen(document, 2)

        fragment.actionsBinding!!.rotateImageView.performClick()
        val angle = { pages.all.first { it.pageId == "a" }.imagesRotationAngleAfterCreation }
        waitFor { angle() == 90 }

        assertEquals(90, angle())
        assertEquals(0, pages.all.first { it.pageId == "b" }.imagesRotationAngleAfterCreation)
    }
}
