package com.brivirel.scanner.preview

import com.brivirel.scanner.LibraryToDocumentPreviewNavDirections
import com.brivirel.scanner.camera.hostFragment
import com.brivirel.scanner.documents.db.entities.Document
import com.brivirel.scanner.waitFor

/** The document screen opened on [document] with the arguments the library hands it; returns once it shows [pages] pages. */
fun openDocumentScreen(document: Document, pages: Int = 1): DocumentPreviewFragment {
    val directions = LibraryToDocumentPreviewNavDirections("Document", document.path.path, "Library", 0, false, null, false)
    val fragment = DocumentPreviewFragment().apply { arguments = directions.arguments }
    hostFragment(fragment)
    waitFor { fragment.binding?.viewPager?.adapter?.itemCount == pages }
    return fragment
}
