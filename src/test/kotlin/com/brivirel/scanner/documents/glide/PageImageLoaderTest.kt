/*
 * Stores a document with one page record and writes a 30 x 20 PNG under the document's images
 * folder, named as the record's croppedImageFileName. It then asks Glide's registry for loaders by
 * model object. The page's loader is driven by hand and its stream decoded, to check the size. The
 * document's loader must be a DocumentModelLoader whose fetcher source is that page file.
 */
package com.brivirel.scanner.documents.glide

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.brivirel.scanner.documents.DocumentNavigator
import com.brivirel.scanner.documents.db.entities.Document
import com.brivirel.scanner.documents.db.entities.Page
import com.brivirel.scanner.documents.entities.DocType
import com.brivirel.scanner.documents.entities.Path
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.data.DataFetcher
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.InputStream

/** A stored page's image loads through the model loader the app registers with Glide. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PageImageLoaderTest {

    @Test
    fun pageImageLoadsThroughTheRegisteredLoader() = runBlocking {
        val navigator = GlobalContext.get().get<DocumentNavigator> { parametersOf(Path.root) }
        val repository = navigator.repository
        val doc = repository.createEmptyDocument("Scan", Path.root, DocType.Document)
        // The page is attached to the stored entity and the entity is put back, so the page
        // relation is saved together with the document.
        val stored = repository.boxStore.boxFor(Document::class.java).get(doc.id)
        stored.pages.add(Page(number = 0, pageId = "p1", croppedImageFileName = "p1.png"))
        repository.boxStore.boxFor(Document::class.java).put(stored)
        // The folder is resolved from the document's path against the repository's filesDir. The
        // file name matches croppedImageFileName, so the loader can find the image from the page
        // record.
        val images = File(doc.path.toFile(repository.filesDir), "images").apply { mkdirs() }
        File(images, "p1.png").outputStream().use {
            Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
        }

        val page = navigator.getPagesOfDocument(doc.path).single()
        // first() takes the first registered loader that handles this model's type.
        val loader = Glide.get(RuntimeEnvironment.getApplication()).registry.getModelLoaders(page).first()
        var image: Bitmap? = null
        // The fetcher is called directly, without Glide's engine. The assertions that follow read
        // `image` without waiting, so they hold only if the callback runs before loadData returns.
        loader.buildLoadData(page, 30, 20, Options())!!.fetcher.loadData(Priority.NORMAL, object : DataFetcher.DataCallback<Any> {
            override fun onDataReady(data: Any?) { image = BitmapFactory.decodeStream(data as InputStream) }
            // A failed load is rethrown, so it fails the test instead of leaving `image` null.
            override fun onLoadFailed(e: Exception) = throw e
        })
        assertEquals(30, image!!.width)
        assertEquals(20, image!!.height)

        // The library's thumbnail of the document is its first page, through the document loader.
        val document = navigator.getDocument(doc.path)!!
        val docLoader = Glide.get(RuntimeEnvironment.getApplication()).registry.getModelLoaders(document).first()
        assertEquals(DocumentModelLoader::class.java, docLoader.javaClass)
        // The document's fetcher must point at the same cropped file as its only page, that is,
        // the 30 x 20 image written above.
        assertEquals(File(images, "p1.png"), (docLoader.buildLoadData(document, 30, 20, Options())!!.fetcher as DocumentDataFetcher).source)
    }
}
