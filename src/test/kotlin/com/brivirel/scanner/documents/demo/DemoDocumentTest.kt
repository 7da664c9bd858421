/*
 * Builds the demo document from DemoDocumentCreator.demoPages through a navigator for the root
 * path, then reads it back by the path the creator returns. The checks cover the name, the count
 * of six pages, and that each page's file and image file exist. The page with the highest
 * pageIndex must carry a highlight set of four plus one highlight, while the lowest carries no
 * highlight set.
 */
package com.brivirel.scanner.documents.demo

import com.brivirel.scanner.detector.ImageSource
import com.brivirel.scanner.documents.DocumentNavigator
import com.brivirel.scanner.documents.entities.Path
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/** The demo document is made from its raw page images; its last page carries the demo highlight and signature. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DemoDocumentTest {

    @Test
    fun demoDocumentHasSixPagesAndAnAnnotatedLastPage() = runBlocking(Dispatchers.IO) {
        val navigator = GlobalContext.get().get<DocumentNavigator> { parametersOf(Path.root) }
        val creator = DemoDocumentCreator(RuntimeEnvironment.getApplication(), navigator)

        val path = creator.createDocAndAddImages("Demo", ArrayList(DemoDocumentCreator.demoPages.map { ImageSource(it) }))

        val document = navigator.getDocument(path)!!
        assertEquals("Demo", document.name)
        assertEquals(6, document.pages.size)
        // Pages are picked by pageIndex rather than list position, so the checks hold whatever
        // order the pages come back in.
        val last = document.pages.maxBy { it.pageIndex }
        assertEquals(4, last.highlightSet!!.highlights.size)
        assertEquals(1, last.highlights.size)
        assertTrue(document.pages.all { it.file.exists() && it.imageFile.exists() })
        assertNull(document.pages.minBy { it.pageIndex }.highlightSet)
    }
}
