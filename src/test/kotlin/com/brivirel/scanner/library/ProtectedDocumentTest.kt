/*
 * Runs two flows on a document protected through CreatePasswordViewModel before the activity is
 * built: a tap on its library row, and the share action of its "more" dialog. Each flow waits for
 * the library to list a secured document, then for CheckPasswordFragment on top, types the
 * password set earlier and presses done. The first flow expects the preview of the same path, with
 * the document still secured in the store. The second expects the navigation controller to reach
 * the single-document share sheet.
 */
package com.brivirel.scanner.library

import android.os.Looper
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.scanner.NavigatorActivity
import com.brivirel.scanner.app.R
import com.brivirel.scanner.documents.db.DocumentRepository
import com.brivirel.scanner.documents.db.getDocumentByPath
import com.brivirel.scanner.documents.entities.lib.DocumentLibrary
import com.brivirel.scanner.library.dialog.DocMoreDialogFragment
import com.brivirel.scanner.password.CheckPasswordFragment
import com.brivirel.scanner.password.CreatePasswordViewModel
import com.brivirel.scanner.preview.DocumentPreviewFragment
import com.brivirel.scanner.storedDocument
import com.brivirel.scanner.waitFor
import com.brivirel.scanner.topFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A tap on a password-protected document in the library asks for its password; the right one opens it, still protected. */
@RunWith(RobolectricTestRunner::class)
class ProtectedDocumentTest {

    @Test
    fun tapOnProtectedDocumentAsksForPassword() {
        val document = storedDocument("Contract")
        // Koin builds the view model with the document's path as its parameter; the same password
        // string is typed on the check screen further down.
        GlobalContext.get().get<CreatePasswordViewModel> { parametersOf(document.path) }.protectDocument("s3cret")
        val activity = Robolectric.buildActivity(NavigatorActivity::class.java).setup().get()
        waitFor { activity.currentFragment is LibraryFragment }
        val library = activity.currentFragment as LibraryFragment
        // The row is tapped only after the adapter's displayed items include a secured document,
        // so the tap acts on the protected state.
        waitFor { library.libraryAdapter.displayedItems.any { it is DocumentLibrary && it.isSecured } }

        val list = library.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // single throws unless exactly one laid-out row shows the name Contract, so a missing or
        // duplicated row fails here.
        layOutRows(list)
            .single { it.findViewById<TextView>(R.id.name)?.text?.toString() == "Contract" }.performClick()
        waitFor { activity.topFragment is CheckPasswordFragment }
        assertTrue(activity.topFragment is CheckPasswordFragment)

        val screen = activity.topFragment as CheckPasswordFragment
        // The typed text must match the string given to protectDocument for the flow to go on to
        // the preview.
        screen.requireView().findViewById<EditText>(R.id.passwordEdit).setText("s3cret")
        screen.requireView().findViewById<View>(R.id.doneBtn).performClick()
        waitFor { activity.currentFragment is DocumentPreviewFragment }
        assertTrue(activity.currentFragment is DocumentPreviewFragment)
        // Comparing the path strings shows that the preview opened belongs to the tapped document
        // and not to another.
        assertEquals(document.path.path, (activity.currentFragment as DocumentPreviewFragment).viewModel.documentPath.path)
        // Opening checks the password only: the protection stays.
        assertTrue(GlobalContext.get().get<DocumentRepository>().boxStore.getDocumentByPath(document.path).isSecured)
    }

    /** Sharing a protected document from its "more" menu asks for its password; the right one opens the share sheet. */
    @Test
    fun shareProtectedDocumentAfterPassword() {
        val document = storedDocument("Contract")
        GlobalContext.get().get<CreatePasswordViewModel> { parametersOf(document.path) }.protectDocument("s3cret")
        val activity = Robolectric.buildActivity(NavigatorActivity::class.java).setup().get()
        // This test reads the nav host directly because it drives the navigation controller itself
        // instead of tapping a row.
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragmentContainer) as NavHostFragment
        waitFor { host.childFragmentManager.primaryNavigationFragment is LibraryFragment }
        val library = host.childFragmentManager.primaryNavigationFragment as LibraryFragment
        waitFor { library.libraryAdapter.displayedItems.any { it is DocumentLibrary && it.isSecured } }

        // The library view model is told which document is requested before the more dialog is
        // navigated to, so the dialog's share concerns this protected document.
        library.libraryViewModel.onRequestDocument(document.path)
        host.navController.navigate(R.id.action_docMoreDialog)
        // Idling the main looper runs the pending navigation, so the dialog fragment is added and
        // its dialog created before it is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        // single fails if the dialog fragment is absent or present twice.
        host.childFragmentManager.fragments.filterIsInstance<DocMoreDialogFragment>().single()
            .requireDialog().findViewById<View>(R.id.share).performClick()
        waitFor { activity.topFragment is CheckPasswordFragment }
        val screen = activity.topFragment as CheckPasswordFragment
        screen.requireView().findViewById<EditText>(R.id.passwordEdit).setText("s3cret")
        screen.requireView().findViewById<View>(R.id.doneBtn).performClick()
        // Waits on the navigation destination rather than on a started activity, because the share
        // sheet is a destination in the host's graph.
        waitFor { host.navController.currentDestination?.id == R.id.exportSingleShareSheetFragment }
        assertTrue(host.navController.currentDestination?.id == R.id.exportSingleShareSheetFragment)
    }
}
