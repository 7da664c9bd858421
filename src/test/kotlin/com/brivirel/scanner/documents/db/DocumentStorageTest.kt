package com.brivirel.scanner.documents.db

import org.robolectric.RuntimeEnvironment
import com.brivirel.scanner.documents.db.entities.Document
import com.brivirel.scanner.documents.db.entities.Document_
import com.brivirel.scanner.documents.db.entities.Folder
import com.brivirel.scanner.documents.db.entities.Page
import com.brivirel.scanner.documents.db.entities.Page_
import com.brivirel.scanner.documents.entities.Path
import io.objectbox.BoxStore
import io.objectbox.BoxStoreBuilder
import io.objectbox.ModelBuilder
import io.objectbox.query.QueryBuilder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

/** C7: documents, pages and folders are stored through the generated cursors and read back after a restart. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DocumentStorageTest {

    private fun open(dir: File): BoxStore = BoxStoreBuilder(ModelBuilder().build()).apply {
        entity(com.brivirel.scanner.documents.db.entities.Folder_.instance)
        entity(Document_.INSTANCE)
        entity(Page_.instance)
        entity(com.brivirel.scanner.documents.db.entities.DocValue_.INSTANCE)
        entity(com.brivirel.scanner.documents.db.entities.Value_.instance)
        entity(com.brivirel.scanner.documents.db.entities.highlight.Highlight_.INSTANCE)
        entity(com.brivirel.scanner.documents.db.entities.text.TextBlock_.instance)
        entity(com.brivirel.scanner.documents.db.entities.sign.AttachedSignature_.INSTANCE)
        androidContext(RuntimeEnvironment.getApplication())
        directory(dir)
    }.build()

    @Test
    fun documentWithPagesInFolderIsStoredAndQueried() {
        val dir = File(RuntimeEnvironment.getApplication().filesDir, "documentsStorage/database")
        var store = open(dir)
        val folder = Folder(name = "Bills", path = Path("/Bills/"), lastModified = 5L)
        store.boxFor(Folder::class.java).put(folder)
        val doc = Document(name = "Invoice", path = Path("/Bills/Invoice"), created = 10L)
        doc.parent.target = folder
        doc.pages.add(Page(number = 1, pageId = "p-1"))
        doc.pages.add(Page(number = 0, pageId = "p-0"))
        val id = store.boxFor(Document::class.java).put(doc)
        store.close()

        store = open(dir)
        val read = store.boxFor(Document::class.java).get(id)
        assertEquals("Invoice", read.name)
        assertEquals(Path("/Bills/Invoice").path, read.path.path)
        assertEquals("Bills", read.parent.target.name)
        assertEquals(listOf("p-0", "p-1"), read.pages.sortedBy { it.number }.map { it.pageId })
        val byPath = store.boxFor(Document::class.java).query()
            .equal(Document_.pathProperty, "/bills/invoice", QueryBuilder.StringOrder.CASE_INSENSITIVE)
            .build().findFirst()
        assertEquals(id, byPath!!.id)
        val pages = store.boxFor(Page::class.java).query().equal(Page_.documentId, id).order(Page_.number).build().find()
        assertEquals(listOf(0, 1), pages.map { it.number })
        store.boxFor(Document::class.java).remove(id)
        assertNull(store.boxFor(Document::class.java).get(id))
        store.close()
    }
}
