package com.brivirel.scanner.preview

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.brivirel.scanner.LibraryToDocumentPreviewNavDirections
import com.brivirel.scanner.NavigatorActivity
import com.brivirel.scanner.documents.db.entities.Document
import com.brivirel.scanner.waitFor
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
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

/** A finger put down and lifted on [view], at [along] of its width and half its height, through its window. */
fun tap(view: View, along: Float = 0.5f) {
    val at = IntArray(2).also { view.getLocationInWindow(it) }
    val time = SystemClock.uptimeMillis()
    listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { action ->
        view.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time, action, at[0] + view.width * along, at[1] + view.height / 2f, 0))
    }
    shadowOf(Looper.getMainLooper()).idle()
}
