package com.brivirel.scanner.preview

import android.content.Intent
import com.brivirel.scanner.LibraryToDocumentPreviewNavDirections
import com.brivirel.scanner.NavigatorActivity
import com.brivirel.scanner.documents.db.entities.Document
import com.brivirel.scanner.waitFor
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController

/**
 * The document screen opened on [document] in the main screen's nav graph, with the directions the library's card tap
 * takes; returns once it shows [pages] pages.
 */
fun openDocumentScreen(document: Document, pages: Int = 1): DocumentPreviewFragment {
    val activity = Robolectric.buildActivity(NavigatorActivity::class.java).setup().get()
    activity.navController.navigate(LibraryToDocumentPreviewNavDirections("Document", document.path.path, "Library", 0, false, null, false))
    waitFor { (activity.currentFragment as? DocumentPreviewFragment)?.binding?.viewPager?.adapter?.itemCount == pages }
    return activity.currentFragment as DocumentPreviewFragment
}

/** The main screen started by the app's start intent that opens [document]. */
fun startOnDocument(document: Document): ActivityController<NavigatorActivity> {
    val intent = Intent(GlobalContext.get().get<android.app.Application>(), NavigatorActivity::class.java)
        .putExtra("startIntent", "Document").putExtra("documentPath", document.path.path)
    return Robolectric.buildActivity(NavigatorActivity::class.java, intent).setup()
}
