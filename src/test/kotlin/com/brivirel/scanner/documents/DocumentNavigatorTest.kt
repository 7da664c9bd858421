package com.brivirel.scanner.documents

import com.brivirel.scanner.documents.entities.DocType
import com.brivirel.scanner.documents.entities.Document2
import com.brivirel.scanner.documents.entities.Folder2
import com.brivirel.scanner.documents.entities.Path
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper

/** The app's Koin gives the navigator of a folder; folders and documents made through it are listed in it. */
@RunWith(RobolectricTestRunner::class)
class DocumentNavigatorTest {

    @Test
    fun folderAndDocumentAreListedInTheirFolder() = runBlocking {
        val root = GlobalContext.get().get<DocumentNavigator> { parametersOf(Path.root) }
        // Names as users type them: a folder's path is not made from its name.
        val folder = root.createFolder("Home bills")
        assertTrue(folder.lastModified > 0)
        root.repository.createEmptyDocument("Invoice", folder.path, DocType.Document)
        Thread.sleep(5)
        root.repository.createEmptyDocument("Letter", Path.root, DocType.Document)

        assertEquals(listOf("Home bills"), root.getPages().filterIsInstance<Folder2>().map { it.name })
        assertEquals(listOf("Letter"), root.getPages().filterIsInstance<Document2>().map { it.name })
        val inFolder = GlobalContext.get().get<DocumentNavigator> { parametersOf(folder.path) }
        assertEquals(listOf("Invoice"), inFolder.getPages().map { (it as Document2).name })
        assertTrue(root.folderExists("home bills"))
        assertEquals(2L, root.repository.calcDocCount())

        // Recent-documents shortcuts: the newest document first, and the ids of all documents.
        val snapshots = root.observeThumbnails(1)
        snapshots.observeForever {}
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("Letter"), snapshots.value!!.recentDocuments.map { it.name })
        assertEquals(2, snapshots.value!!.documentIds.size)

        // A document moves into the folder (renaming and deleting run in LibraryScreenTest).
        val letter = root.getPages().filterIsInstance<Document2>().single()
        root.move(letter.path, folder.path)
        assertEquals(listOf("Invoice", "Letter"), inFolder.getPages().map { (it as Document2).name }.sorted())
    }

    /** A transaction that waits keeps its place: a folder made meanwhile is written after it, not inside it. */
    @Test
    fun transactionThatWaitsKeepsLaterCallsQueued() = runBlocking {
        val root = GlobalContext.get().get<DocumentNavigator> { parametersOf(Path.root) }
        val started = CompletableDeferred<Unit>()
        val release = CompletableDeferred<Unit>()
        val order = java.util.Collections.synchronizedList(mutableListOf<String>())
        val first = launch { root.runInTransaction { started.complete(Unit); release.await(); order += "first" } }
        started.await()
        val second = launch { root.createFolder("Receipts"); order += "second" }
        delay(300)
        release.complete(Unit)
        first.join()
        second.join()
        assertEquals(listOf("first", "second"), order)
    }
}
