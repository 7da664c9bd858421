package com.brivirel.scanner.preview

import androidx.appcompat.app.AppCompatActivity
import com.brivirel.scanner.LibraryToDocumentPreviewNavDirections
import com.brivirel.scanner.documents.db.DocumentRepository
import com.brivirel.scanner.documents.db.entities.Page
import com.brivirel.scanner.storedDocument
import com.brivirel.scanner.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** D6: the rotate button of the document screen turns the shown page a quarter clockwise in storage. */
@RunWith(RobolectricTestRunner::class)
class RotatePageTest {

    @Test
    fun rotateButtonTurnsTheShownPage() {
        val document = storedDocument("Letter", "a", "b")
        val pages = GlobalContext.get().get<DocumentRepository>().boxStore.boxFor(Page::class.java)
        val directions = LibraryToDocumentPreviewNavDirections("Document", document.path.path, "Library", 0, false, null, false)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = DocumentPreviewFragment().apply { arguments = directions.arguments }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        waitFor { fragment.binding?.viewPager?.adapter?.itemCount == 2 }

        fragment.actionsBinding!!.rotateImageView.performClick()
        val angle = { pages.all.first { it.pageId == "a" }.imagesRotationAngleAfterCreation }
        waitFor { angle() == 90 }

        assertEquals(90, angle())
        assertEquals(0, pages.all.first { it.pageId == "b" }.imagesRotationAngleAfterCreation)
    }
}
