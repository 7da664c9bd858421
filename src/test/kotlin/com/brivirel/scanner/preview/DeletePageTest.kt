package com.brivirel.scanner.preview

import androidx.appcompat.app.AppCompatActivity
import com.brivirel.scanner.LibraryToDocumentPreviewNavDirections
import com.brivirel.scanner.documents.db.DocumentRepository
import com.brivirel.scanner.documents.db.entities.Page
import com.brivirel.scanner.documents.entities.DocType
import com.brivirel.scanner.documents.entities.Path
import com.brivirel.scanner.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * D3: on the document screen, the second page dropped as the delete-page dialog's confirm does
 * (DeleteConfirmListener calls dropPage) leaves two pages in storage and in the pager.
 * (The dialog itself finds the screen through NavigatorActivity, whose start screen, the library, is not in the build yet.)
 */
@RunWith(RobolectricTestRunner::class)
class DeletePageTest {

    @Test
    fun droppedPageIsRemoved() {
        ignoreSessionsServiceCrash()
        val repository = GlobalContext.get().get<DocumentRepository>()
        val document = runBlocking { repository.createEmptyDocument("Receipts", Path.root, DocType.Document) }
        listOf("a", "b", "c").forEachIndexed { index, name ->
            repository.boxStore.boxFor(Page::class.java).put(
                Page(number = index, pageId = name, croppedImageFileName = "$name.jpg").apply { this.document.target = document })
        }
        val directions = LibraryToDocumentPreviewNavDirections("Document", document.path.path, "Library", 0, false, null, false)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val screen = DocumentPreviewFragment().apply { arguments = directions.arguments }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        waitFor { screen.binding?.viewPager?.adapter?.itemCount == 3 }

        screen.viewModel.dropPage(1)
        val stored = { repository.getDocumentPageIds(document.path).orEmpty().map { it.pageId }.sorted() }
        waitFor { stored() == listOf("a", "c") && screen.binding?.viewPager?.adapter?.itemCount == 2 }

        assertEquals(listOf("a", "c"), stored())
        assertEquals(2, screen.binding!!.viewPager.adapter!!.itemCount)
    }
}
