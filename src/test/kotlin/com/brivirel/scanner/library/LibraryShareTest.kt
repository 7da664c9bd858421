package com.brivirel.scanner.library

import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.scanner.NavigatorActivity
import com.brivirel.scanner.analytics.event.shareLink.ShareMethodSource
import com.brivirel.scanner.app.R
import com.brivirel.scanner.documents.entities.lib.DocumentLibrary
import com.brivirel.scanner.documents.entities.lib.LibraryItem
import com.brivirel.scanner.storedDocument
import com.brivirel.scanner.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** C3: a document card's share button opens the share sheet; the selected items are shared together in the multi-file sheet. */
@RunWith(RobolectricTestRunner::class)
class LibraryShareTest {

    @Test
    fun shareFromCardAndSelection() {
        storedDocument("Invoice", "p1")
        storedDocument("Receipt", "p2")
        val activity = Robolectric.buildActivity(NavigatorActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragmentContainer) as NavHostFragment
        waitFor { host.childFragmentManager.primaryNavigationFragment is LibraryFragment }
        val library = host.childFragmentManager.primaryNavigationFragment as LibraryFragment
        waitFor { library.libraryAdapter.displayedItems.count { it is DocumentLibrary } == 2 }

        val list = library.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        (0 until list.childCount).map { list.getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.name)?.text?.toString() == "Invoice" }
            .findViewById<View>(R.id.shareView).performClick()
        waitFor { host.navController.currentDestination?.id == R.id.exportSingleShareSheetFragment }
        assertEquals(R.id.exportSingleShareSheetFragment, host.navController.currentDestination?.id)

        host.navController.popBackStack()
        library.libraryAdapter.displayedItems.forEachIndexed { index, item ->
            if (item is DocumentLibrary) library.libraryAdapter.selection.toggleSelection(index, item)
        }
        library.libraryViewModel.shareItems(library.libraryAdapter.selection.selected.filterIsInstance<LibraryItem>(), ShareMethodSource.Library)
        waitFor { host.navController.currentDestination?.id == R.id.exportMultiShareSheetFragment }
        assertEquals(R.id.exportMultiShareSheetFragment, host.navController.currentDestination?.id)
    }
}
