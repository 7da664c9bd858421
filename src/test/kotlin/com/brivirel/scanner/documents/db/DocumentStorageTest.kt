package com.brivirel.scanner.documents.db

import org.robolectric.RuntimeEnvironment
import com.brivirel.scanner.documents.db.entities.Document
import com.brivirel.scanner.documents.db.entities.Document_
import com.brivirel.scanner.documents.db.entities.Folder
import com.brivirel.scanner.documents.db.entities.Page
import com.brivirel.scanner.documents.db.entities.Page_
import com.brivirel.scanner.documents.entities.DocType
import com.brivirel.scanner.documents.entities.Path
import com.brivirel.scanner.documents.db.dao.folderDao
import kotlinx.coroutines.runBlocking
import io.objectbox.query.QueryBuilder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/** C7: documents, pages and folders are stored through the generated cursors and read back after a restart. */
@RunWith(RobolectricTestRunner::class)
class DocumentStorageTest {

    @Test
    fun documentWithPagesInFolderIsStoredAndQueried() {
        val dir = File(RuntimeEnvironment.getApplication().filesDir, "documentsStorage")
        val wrapper = BoxStoreWrapper(RuntimeEnvironment.getApplication(), dir)
        var store = wrapper.store
        // The wrapper creates the root folder on first start.
        val root = store.folderDao().buildPathQuery(Path.root).findUnique() as Folder
        val folder = Folder(name = "Bills", path = Path("/Bills/"), lastModified = 5L)
        folder.parent.target = root
        runBlocking { wrapper.callInTransaction { store.boxFor(Folder::class.java).put(folder) } }
        val doc = Document(name = "Invoice", path = Path("/Bills/Invoice"), created = 10L)
        doc.parent.target = folder
        doc.pages.add(Page(number = 1, pageId = "p-1"))
        doc.pages.add(Page(number = 0, pageId = "p-0"))
        val id = store.boxFor(Document::class.java).put(doc)
        store.close()

        store = BoxStoreWrapper(RuntimeEnvironment.getApplication(), dir).store
        val read = store.boxFor(Document::class.java).get(id)
        assertEquals("Invoice", read.name)
        assertEquals(Path("/Bills/Invoice").path, read.path.path)
        assertEquals("Bills", read.parent.target.name)
        assertEquals(root.id, read.parent.target.parent.targetId)
        assertEquals(1L, store.folderDao().buildPathQuery(Path.root).count())
        assertEquals(folder.id, store.folderDao().findIdByPath(Path("/bills/")))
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

    @Test
    fun repositoryCreatesRenamesAndDeletes() = runBlocking {
        val wrapper = BoxStoreWrapper(RuntimeEnvironment.getApplication(), File(RuntimeEnvironment.getApplication().filesDir, "repo"))
        val repository = DocumentRepository(wrapper, SignatureRepository(wrapper), ContactRepository(wrapper))
        val folder = repository.createFolder(Path.root, "Bills")
        val doc = repository.createEmptyDocument("Invoice", folder.path, DocType.Document)
        assertEquals(1L, repository.calcDocCount())
        repository.renameFolder(folder.path, "Receipts")
        assertEquals("Receipts", wrapper.store.folderDao().buildPathQuery(Path("/Bills/")).findUnique()!!.name)
        assertEquals("Invoice", repository.getSharableDoc(doc.path)!!.docName)
        repository.deleteDocument(doc.path)
        assertEquals(0L, repository.calcDocCount())
        assertNull(repository.getSharableDoc(doc.path))
    }

}
