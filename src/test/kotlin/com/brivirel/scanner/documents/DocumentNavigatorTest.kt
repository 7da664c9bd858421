package com.brivirel.scanner.documents

import com.brivirel.scanner.documents.entities.DocType
import com.brivirel.scanner.documents.entities.Document2
import com.brivirel.scanner.documents.entities.Folder2
import com.brivirel.scanner.documents.entities.Path
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner

/** C7/C2: the app's Koin gives the navigator of a folder; folders and documents made through it are listed in it. */
@RunWith(RobolectricTestRunner::class)
class DocumentNavigatorTest {

    @Test
    fun folderAndDocumentAreListedInTheirFolder() = runBlocking {
        val root = GlobalContext.get().get<DocumentNavigator> { parametersOf(Path.root) }
        val folder = root.createFolder("Bills")
        root.repository.createEmptyDocument("Invoice", folder.path, DocType.Document)
        root.repository.createEmptyDocument("Letter", Path.root, DocType.Document)

        assertEquals(listOf("Bills"), root.getPages().filterIsInstance<Folder2>().map { it.name })
        assertEquals(listOf("Letter"), root.getPages().filterIsInstance<Document2>().map { it.name })
        val inFolder = GlobalContext.get().get<DocumentNavigator> { parametersOf(folder.path) }
        assertEquals(listOf("Invoice"), inFolder.getPages().map { (it as Document2).name })
        assertTrue(root.folderExists("bills"))
        assertEquals(2L, root.repository.calcDocCount())
    }
}
