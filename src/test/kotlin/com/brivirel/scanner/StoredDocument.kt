package com.brivirel.scanner

import com.brivirel.scanner.documents.db.DocumentRepository
import com.brivirel.scanner.documents.db.entities.Document
import com.brivirel.scanner.documents.db.entities.Page
import com.brivirel.scanner.documents.entities.DocType
import com.brivirel.scanner.documents.entities.Path
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext

/** A document stored at the root through the app's repository, one page per id (its image file named "<id>.jpg"). */
fun storedDocument(name: String, vararg pageIds: String): Document {
    val repository = GlobalContext.get().get<DocumentRepository>()
    val document = runBlocking { repository.createEmptyDocument(name, Path.root, DocType.Document) }
    pageIds.forEachIndexed { index, id ->
        repository.boxStore.boxFor(Page::class.java).put(
            Page(number = index, pageId = id, croppedImageFileName = "$id.jpg").apply { this.document.target = document })
    }
    return document
}
