/*
 * Drives the app from its main activity to the sharing-terms dialog: a stored document shows in
 * the library list, its share button opens the single-file share sheet, and the sheet's link
 * option moves the navigation controller to the terms dialog. Before touching each next view, the
 * test polls with waitFor for the destination, fragment or view it needs. It then checks that the
 * terms text carries two link spans, and that the positive button leaves true in the dialog's
 * share view model and takes the dialog off screen.
 */
package com.brivirel.scanner.privacy

import android.content.DialogInterface
import android.text.Spanned
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.scanner.NavigatorActivity
import com.brivirel.scanner.app.R
import com.brivirel.scanner.documents.entities.lib.DocumentLibrary
import com.brivirel.scanner.export.singleFile.ExportSingleShareSheetFragment
import com.brivirel.scanner.library.LibraryFragment
import com.brivirel.scanner.library.layOutRows
import com.brivirel.scanner.storedDocument
import com.brivirel.scanner.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A link share from the share sheet first asks for the sharing terms; the user's answer goes back to the sheet. */
@RunWith(RobolectricTestRunner::class)
class SharingTermsDialogTest {

    @Test
    fun linkShareAsksForTheTermsAndHandsTheAnswerBack() {
        // The document is stored before the activity starts, so the library list can show it.
        storedDocument("Contract", "p1")
        val activity = Robolectric.buildActivity(NavigatorActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragmentContainer) as NavHostFragment
        // Casting the primary fragment to LibraryFragment before the library becomes the nav
        // host's primary fragment would throw.
        waitFor { host.childFragmentManager.primaryNavigationFragment is LibraryFragment }
        val library = host.childFragmentManager.primaryNavigationFragment as LibraryFragment
        // Rows are searched only once the adapter holds a DocumentLibrary item; searching earlier
        // would find no "Contract" row.
        waitFor { library.libraryAdapter.displayedItems.any { it is DocumentLibrary } }
        val list = library.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // first picks the row whose name reads "Contract" and throws if no laid-out row matches.
        layOutRows(list)
            .first { it.findViewById<TextView>(R.id.name)?.text?.toString() == "Contract" }
            .findViewById<View>(R.id.shareView).performClick()
        waitFor { host.navController.currentDestination?.id == R.id.exportSingleShareSheetFragment }

        // Terms not yet accepted: the sheet's link option opens the terms dialog.
        val sheet = host.childFragmentManager.fragments.filterIsInstance<ExportSingleShareSheetFragment>().single()
        // requireView throws until the sheet's view exists, hence the wait.
        waitFor { sheet.view != null }
        val sheetView = sheet.requireView()
        sheetView.findViewById<View>(R.id.shareLinkView).performClick()
        waitFor { host.navController.currentDestination?.id == R.id.sharingFileTermsDialogFragment }
        // single fails on zero or several terms dialogs, so a repeated navigation would surface
        // here.
        val terms = host.childFragmentManager.fragments.filterIsInstance<SharingFileTermsDialogFragment>().single()
        waitFor { terms.dialog?.isShowing == true }

        val dialog = terms.dialog as AlertDialog
        // The cast holds only while the text keeps its spans; plain text would throw
        // ClassCastException.
        val text = dialog.findViewById<TextView>(R.id.shareLinkPolicy)!!.text as Spanned
        // The EULA and the privacy policy are links in the terms text.
        assertEquals(2, text.getSpans(0, text.length, TermsLinkSpan::class.java).size)

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // policyRequest stays null until the dialog answers, so the wait ends on the answer and
        // the next line requires it to be true.
        waitFor { terms.shareViewModel.policyRequest.value != null }
        assertEquals(true, terms.shareViewModel.policyRequest.value)
        // A released dialog (null) and a hidden one both count as closed.
        assertTrue(terms.dialog == null || terms.dialog?.isShowing == false)
    }
}
