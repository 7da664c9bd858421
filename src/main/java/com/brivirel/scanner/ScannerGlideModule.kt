/*
 * Registers loaders so Glide can load DocumentLibrary, Document2 and Page2 models as InputStreams.
 * prepend puts each ahead of any loader already registered for the same model and data types, and
 * each factory creates a fresh loader whenever Glide builds one.
 */
package com.brivirel.scanner

import android.content.Context
import com.brivirel.scanner.documents.entities.Document2
import com.brivirel.scanner.documents.entities.Page2
import com.brivirel.scanner.documents.entities.lib.DocumentLibrary
import com.brivirel.scanner.documents.glide.DocumentModelLoader
import com.brivirel.scanner.documents.glide.PreviewModelLoader
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.module.AppGlideModule
import java.io.InputStream

/**
 * The annotation lets Glide discover this module and call registerComponents when it initializes.
 */
@GlideModule
class ScannerGlideModule : AppGlideModule() {

    /**
     * The library's documents and the document screen's pages load their images through the app's own
     * model loaders.
     */
    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        registry.prepend(DocumentLibrary::class.java, InputStream::class.java, LoaderFactory { DocumentModelLoader(0) })
        // Same loader class as the library entry, differing only in its constructor argument.
        registry.prepend(Document2::class.java, InputStream::class.java, LoaderFactory { DocumentModelLoader(1) })
        registry.prepend(Page2::class.java, InputStream::class.java, LoaderFactory { PreviewModelLoader() })
    }

    @Suppress("UNCHECKED_CAST")
    private class LoaderFactory<T : Any>(private val loader: () -> ModelLoader<*, *>) : ModelLoaderFactory<T, InputStream> {
        /**
         * The cast only sets generic types that are erased at runtime, so no check happens here.
         */
        override fun build(multiFactory: MultiModelLoaderFactory) = loader() as ModelLoader<T, InputStream>
        override fun teardown() = Unit
    }
}
