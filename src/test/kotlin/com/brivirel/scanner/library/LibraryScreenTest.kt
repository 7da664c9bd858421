/*
 * Drives the library screen inside a Robolectric-built NavigatorActivity and checks both what is
 * drawn and where navigation lands. Each test stores documents or folders first, then builds the
 * activity, takes the LibraryFragment that the NavHostFragment shows as its primary fragment, and
 * waits until the adapter's displayed items reflect the stored data before touching any view.
 * Clicks go through real views and through dialogs found in the host's child fragment manager. The
 * main looper is idled after most clicks so that posted work and dialog creation finish before the
 * next lookup. The helpers read the adapter's LibraryItem entries and find laid-out cards by their
 * name text.
 */
package com.brivirel.scanner.library

import com.brivirel.scanner.NavigatorActivity
import com.brivirel.scanner.camera.CameraFragment
import com.brivirel.scanner.app.R
import com.brivirel.scanner.documents.DocumentNavigator
import com.brivirel.scanner.documents.entities.DocType
import com.brivirel.scanner.documents.entities.Path
import com.brivirel.scanner.documents.entities.lib.DocumentLibrary
import com.brivirel.scanner.documents.db.entities.Folder
import com.brivirel.scanner.documents.entities.lib.LibraryItem
import com.brivirel.scanner.documents.itemVariant.ItemVariant
import com.brivirel.scanner.documents.itemVariant.ItemVariantPreferences
import com.brivirel.scanner.rename.RenameAction
import com.brivirel.scanner.preview.DocumentPreviewFragment
import com.brivirel.scanner.storedDocument
import com.brivirel.scanner.waitFor
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import org.robolectric.shadows.ShadowDialog
import com.brivirel.scanner.library.dialog.DocMoreDialogFragment
import com.brivirel.scanner.library.dialog.FolderMoreDialogFragment
import com.brivirel.scanner.library.dialog.libraryOptions.LibraryOptionsFragment
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.Shadows.shadowOf
import androidx.navigation.fragment.NavHostFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import com.brivirel.scanner.rename.RenameDialogFragment
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The library screen lists the stored documents and folders in the chosen order (a tap opens a document, its FAB menu
 * the camera); a folder is created, renamed and deleted; a document is renamed and deleted from its "more" menu. */
@RunWith(RobolectricTestRunner::class)
class LibraryScreenTest {

    /**
     * Keeps only the LibraryItem entries of the adapter's displayed list, so any other kind of
     * entry is left out of every count and name check below.
     */
    private fun LibraryFragment.libraryItems() = libraryAdapter.displayedItems.filterIsInstance<LibraryItem>()

    /**
     * Sorted, so these checks ignore the order the library chose; the checks that do test order
     * read libraryItems() directly.
     */
    private fun names(fragment: LibraryFragment): List<String> =
        fragment.libraryItems().map { it.name }.sorted()

    /**
     * single throws if no laid-out row, or more than one, carries that name, so names must be
     * unique among the rows a test looks up.
     */
    private fun card(list: RecyclerView, name: String): View =
        layOutRows(list).single { it.findViewById<TextView>(R.id.name)?.text?.toString() == name }

    /** The selection bar's delete, confirmed in its dialog. */
    private fun deleteSelected(fragment: LibraryFragment) {
        fragment.requireView().findViewById<View>(R.id.menuDeleteSelected).performClick()
        // Idling lets the confirmation dialog be shown before it is fetched as the latest dialog;
        // without it the next line could find no dialog yet.
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    /**
     * One long scenario on one activity: each step starts from the state the previous step left,
     * so the counts shift as it goes (two items at first, three after Receipts, two after Bills2
     * is deleted, one after the document is deleted, two after Contract).
     */
    @Test
    fun browseAndEditFolders() {
        // The navigator comes from Koin with Path.root as its parameter; its repository is the
        // store the activity reads, so what it creates here appears in the library.
        val navigator = GlobalContext.get().get<DocumentNavigator> { parametersOf(Path.root) }
        // runBlocking makes the document and the folder exist before the activity is built, so the
        // first list already holds both.
        runBlocking {
            navigator.repository.createEmptyDocument("Invoice", Path.root, DocType.Document)
            navigator.createFolder("Taxes")
        }
        // The camera feature is switched on in the shadow package manager before the activity
        // starts; the FAB menu step later expects its camera button to open the camera screen.
        shadowOf(RuntimeEnvironment.getApplication().packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true)
        Robolectric.buildActivity(NavigatorActivity::class.java).setup().use { controller ->
            val host = controller.get().supportFragmentManager
                .findFragmentById(R.id.navHostFragmentContainer) as NavHostFragment
            val fragment = host.childFragmentManager.primaryNavigationFragment as LibraryFragment
            // Two items: the Invoice document and the Taxes folder.
            waitFor { fragment.libraryItems().size == 2 }
            assertEquals(listOf("Invoice", "Taxes"), names(fragment))
            // Exactly one of the two is a DocumentLibrary, which leaves Taxes as the folder.
            assertEquals(1, fragment.libraryItems().count { it is DocumentLibrary })
            // The list's item views (document and folder renderers) draw the names.
            val list = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView)
            // Reads names from the laid-out rows, so it checks what the item renderers bound, not
            // the adapter's data.
            fun drawnNames(): List<String> {
                return layOutRows(list).mapNotNull { it.findViewById<TextView>(R.id.name)?.text?.toString() }.sorted()
            }
            // Binding can trail the adapter's data, so the drawn names are waited for before they
            // are asserted.
            waitFor { drawnNames() == listOf("Invoice", "Taxes") }
            assertEquals(listOf("Invoice", "Taxes"), drawnNames())
            // The folder card's "more" and the header's new-folder and import buttons show their art, with room for it.
            fun showsArt(v: ImageView) = v.drawable != null && v.width > v.paddingLeft + v.paddingRight && v.height > v.paddingTop + v.paddingBottom
            // The folder card's "more" button comes first in the list below, followed by the
            // header's new-folder button and its import button.
            val folderMore = card(list, "Taxes").findViewById<ImageView>(R.id.moreView)
            assertEquals(listOf(true, true, true), listOf(folderMore,
                fragment.requireView().findViewById(R.id.newFolderBtn), fragment.requireView().findViewById(R.id.newFileBtn)).map(::showsArt))
            // View variant: the stored one (compact by default) lays the list out on a doubled grid.
            assertEquals(2 * fragment.gridSpanCount, (list.layoutManager as GridLayoutManager).spanCount)
            // The view button switches to the list (full cards, single grid), stored for the next start, and back.
            fragment.requireView().findViewById<View>(R.id.viewChangeBtn).performClick()
            // After one click the span count drops to gridSpanCount: with a gridSpanCount of 2,
            // for example, the compact grid has 4 spans and the list has 2.
            assertEquals(fragment.gridSpanCount, (list.layoutManager as GridLayoutManager).spanCount)
            // Reading the variant back from ItemVariantPreferences shows that the choice was
            // stored, not only applied to the layout manager.
            assertEquals(ItemVariant.FULL, GlobalContext.get().get<ItemVariantPreferences>().getItemVariant())
            fragment.requireView().findViewById<View>(R.id.viewChangeBtn).performClick()
            assertEquals(2 * fragment.gridSpanCount, (list.layoutManager as GridLayoutManager).spanCount)
            // Switching back rebinds the rows, so the names are awaited again before the next step
            // reads the list's children.
            waitFor { drawnNames() == listOf("Invoice", "Taxes") }

            // A tap on the document's card (the list's item handler) opens it in the document screen.
            (0 until list.childCount).map { list.getChildAt(it) }
                .single { it.findViewById<TextView>(R.id.name)?.text?.toString() == "Invoice" }.performClick()
            // The destination changes right after the click, while the fragment becomes primary
            // only later, hence the wait on the next line.
            assertEquals(R.id.documentPreviewFragment, host.navController.currentDestination?.id)
            waitFor { host.childFragmentManager.primaryNavigationFragment is DocumentPreviewFragment }
            val opened = host.childFragmentManager.primaryNavigationFragment as DocumentPreviewFragment
            // The opened screen's view model holds the Invoice item's path, which shows that the
            // tap opened that document.
            assertEquals(fragment.libraryItems().single { it.name == "Invoice" }.path.path, opened.viewModel.documentPath.path)
            // Popping back and idling return to the library before the menu steps look up its
            // views.
            host.navController.popBackStack()
            shadowOf(Looper.getMainLooper()).idle()

            // The FAB menu (rootMotionLayout's scene): its FAB opens it, Back closes it, its camera button opens the camera.
            // Robolectric draws no frames: the menu's transition runs as the test draws it.
            val frame = Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888))
            // Looks views up in the library fragment's own view tree.
            fun view(id: Int) = fragment.requireView().findViewById<View>(id)
            // The four flags are, in order, whether the camera FAB, the content overlay, the open
            // FAB and the close FAB are shown: open reads [true, true, false, true], closed reads
            // the reverse.
            fun menuState() = listOf(R.id.cameraMenuFab, R.id.contentOverlayView, R.id.openMenuFab, R.id.closeMenuFab).map { view(it).isShown }
            // Each check first draws the motion layout onto the bitmap canvas, which is what
            // advances its transition here.
            fun drawUntil(state: List<Boolean>) = waitFor { view(R.id.rootMotionLayout).draw(frame); menuState() == state }
            view(R.id.openMenuFab).performClick()
            drawUntil(listOf(true, true, false, true))
            assertEquals(listOf(true, true, false, true), menuState())
            // Back while the menu is open only closes the menu; the library stays the destination,
            // as checked below.
            controller.get().onBackPressed()
            drawUntil(listOf(false, false, true, false))
            assertEquals(listOf(false, false, true, false), menuState())
            assertEquals(R.id.libraryFragment, host.navController.currentDestination?.id)
            // The menu is reopened because its camera button is shown only while it is open.
            view(R.id.openMenuFab).performClick()
            drawUntil(listOf(true, true, false, true))
            view(R.id.cameraMenuFab).performClick()
            waitFor { host.childFragmentManager.primaryNavigationFragment is CameraFragment }
            assertEquals(R.id.cameraFragment, host.navController.currentDestination?.id)
            // Pops the camera and idles so the library is on screen again.
            host.navController.popBackStack()
            shadowOf(Looper.getMainLooper()).idle()

            // Search: the toolbar's search keeps the items whose name holds the typed text.
            fragment.requireView().findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.menuSearch, 0)
            // Idling lets the search action show the toolbar's text field before it is looked up.
            shadowOf(Looper.getMainLooper()).idle()
            val searchText = fragment.requireView().findViewById<EditText>(R.id.toolbarEditText)
            // The lower-case "tax" keeps "Taxes", so this match does not depend on letter case.
            searchText.setText("tax")
            waitFor { names(fragment) == listOf("Taxes") }
            assertEquals(listOf("Taxes"), names(fragment))
            searchText.setText("")
            // The mode is set back to DEFAULT explicitly; the test does not rely on clearing the
            // text alone to leave search.
            fragment.libraryViewModel.setMode(Library.Mode.DEFAULT)
            waitFor { fragment.libraryItems().size == 2 }

            // The rename dialog's answers for "new folder" (Create) reach the library's view model.
            val viewModel = fragment.libraryViewModel
            // Create through the root library's view model adds a folder named Receipts next to
            // the others, making three items.
            viewModel.renameFile("Receipts", RenameAction.Create, false)
            waitFor { fragment.libraryItems().size == 3 }
            assertEquals(listOf("Invoice", "Receipts", "Taxes"), names(fragment))
            // Sort: A to Z once chosen on the sort sheet.
            val azOrder = listOf("Invoice", "Receipts", "Taxes")
            // Idling after the click lets the sort sheet be added as a child fragment.
            fragment.requireView().findViewById<View>(R.id.sortChangeBtn).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // The sort sheet is the only LibraryOptionsFragment; its photosTextView entry is the
            // choice clicked here.
            host.childFragmentManager.fragments.filterIsInstance<LibraryOptionsFragment>().single()
                .requireDialog().findViewById<View>(R.id.photosTextView).performClick()
            // The unsorted names are compared, so this checks the displayed order itself against
            // azOrder.
            waitFor { fragment.libraryItems().map { it.name } == azOrder }
            assertEquals(azOrder, fragment.libraryItems().map { it.name })

            // Rename it in its own folder screen (the title's rename dialog answers Rename).
            val folder = fragment.libraryItems().single { it.name == "Receipts" }
            // A second LibraryViewModel is built for the folder's own path; Rename through it
            // changes that folder, and the root list then shows it as Bills.
            GlobalContext.get().get<LibraryViewModel> { parametersOf(folder.path) }
                .renameFile("Bills", RenameAction.Rename, false)
            waitFor { fragment.libraryItems().any { it.name == "Bills" } }
            assertEquals(listOf("Bills", "Invoice", "Taxes"), names(fragment))

            // The folder card's "more" menu renames it through the rename dialog.
            val shown = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView)
            // The list is measured and laid out by hand at 1080 by 1920 so that its children
            // exist, including the renamed card, before childCount is read.
            shown.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            shown.layout(0, 0, 1080, 1920)
            (0 until shown.childCount).map { shown.getChildAt(it) }
                .single { it.findViewById<TextView>(R.id.name)?.text?.toString() == "Bills" }
                .findViewById<View>(R.id.moreView).performClick()
            // Idling lets the folder's "more" dialog be added before it is looked up.
            shadowOf(Looper.getMainLooper()).idle()
            host.childFragmentManager.fragments.filterIsInstance<FolderMoreDialogFragment>().single()
                .requireDialog().findViewById<View>(R.id.rename).performClick()
            waitFor { host.childFragmentManager.fragments.any { it is RenameDialogFragment } }
            // The rename dialog's binding is read directly: the new name is typed and the positive
            // button confirms it.
            host.childFragmentManager.fragments.filterIsInstance<RenameDialogFragment>().single().binding!!.apply {
                nameEditText.setText("Bills2")
                positiveButton.performClick()
            }
            // The list shows Bills2 only once the rename has gone through the view model.
            waitFor { fragment.libraryItems().any { it.name == "Bills2" } }

            // ... and deletes it from the same menu (no confirmation here: only the selection bar's delete asks).
            waitFor { drawnNames().contains("Bills2") }
            (0 until shown.childCount).map { shown.getChildAt(it) }
                .single { it.findViewById<TextView>(R.id.name)?.text?.toString() == "Bills2" }
                .findViewById<View>(R.id.moreView).performClick()
            // Idling lets the "more" dialog for Bills2 be added.
            shadowOf(Looper.getMainLooper()).idle()
            host.childFragmentManager.fragments.filterIsInstance<FolderMoreDialogFragment>().single()
                .requireDialog().findViewById<View>(R.id.delete).performClick()
            // Reads folder names straight from the repository's box store, leaving out the root
            // entry, so the check covers storage and not only the list.
            val folders = { navigator.repository.boxStore.boxFor(Folder::class.java).all.filter { it.path != Path.root }.map { it.name }.sorted() }
            // Both conditions must hold: the list is back to two items and the store no longer has
            // Bills2.
            waitFor { fragment.libraryItems().size == 2 && "Bills2" !in folders() }
            assertEquals(listOf("Invoice", "Taxes"), names(fragment))
            // Only Taxes remains in storage among the non-root folders.
            assertEquals(listOf("Taxes"), folders())

            // The document's "more" menu renames it through the rename dialog ...
            viewModel.onRequestDocument(fragment.libraryItems().single { it.name == "Invoice" }.path)
            host.navController.navigate(R.id.action_docMoreDialog)
            shadowOf(Looper.getMainLooper()).idle()
            host.childFragmentManager.fragments.filterIsInstance<DocMoreDialogFragment>().single()
                .requireDialog().findViewById<View>(R.id.rename).performClick()
            waitFor { host.childFragmentManager.fragments.any { it is RenameDialogFragment } }
            // The single RenameDialogFragment is the one opened from the document menu.
            val renameDialog = host.childFragmentManager.fragments.filterIsInstance<RenameDialogFragment>().single()
            renameDialog.binding!!.nameEditText.setText("Invoice2026")
            renameDialog.binding!!.positiveButton.performClick()
            // The new name reaching the list shows the rename went through.
            waitFor { fragment.libraryItems().any { it.name == "Invoice2026" } }
            assertEquals(listOf("Invoice2026", "Taxes"), names(fragment))

            // ... shares it: the share sheet opens for it ...
            host.navController.navigate(R.id.action_docMoreDialog)
            shadowOf(Looper.getMainLooper()).idle()
            host.childFragmentManager.fragments.filterIsInstance<DocMoreDialogFragment>().single()
                .requireDialog().findViewById<View>(R.id.share).performClick()
            // Sharing moves the destination to the single-file share sheet.
            waitFor { host.navController.currentDestination?.id == R.id.exportSingleShareSheetFragment }
            assertEquals(R.id.exportSingleShareSheetFragment, host.navController.currentDestination?.id)
            // Pops the share sheet and idles to return to the library.
            host.navController.popBackStack()
            shadowOf(Looper.getMainLooper()).idle()

            // ... and deletes it.
            viewModel.onRequestDocument(fragment.libraryItems().single { it.name == "Invoice2026" }.path)
            host.navController.navigate(R.id.action_docMoreDialog)
            shadowOf(Looper.getMainLooper()).idle()
            val menu = host.childFragmentManager.fragments.filterIsInstance<DocMoreDialogFragment>().single()
            menu.requireDialog().findViewById<View>(R.id.delete).performClick()
            // Only the Taxes folder is left.
            waitFor { fragment.libraryItems().size == 1 }
            assertEquals(listOf("Taxes"), names(fragment))

            // ... and "protect with password" opens the password screen for it.
            val contract = runBlocking { navigator.repository.createEmptyDocument("Contract", Path.root, DocType.Document) }
            waitFor { fragment.libraryItems().size == 2 }
            // Contract's path comes from the value returned by createEmptyDocument, not from the
            // list.
            viewModel.onRequestDocument(contract.path)
            host.navController.navigate(R.id.action_docMoreDialog)
            shadowOf(Looper.getMainLooper()).idle()
            host.childFragmentManager.fragments.filterIsInstance<DocMoreDialogFragment>().single()
                .requireDialog().findViewById<View>(R.id.protectDoc).performClick()
            // The protect option leads to the password-creation destination.
            waitFor { host.navController.currentDestination?.id == R.id.createPasswordFragment }
            assertEquals(R.id.createPasswordFragment, host.navController.currentDestination?.id)
        }
    }

    /** Two cards selected (long press, then tap) are deleted by the selection bar's delete, once confirmed. */
    @Test
    fun multiSelectDelete() {
        // Stores two documents, with page ids p1 and p2.
        storedDocument("Invoice", "p1")
        storedDocument("Receipt", "p2")
        Robolectric.buildActivity(NavigatorActivity::class.java).setup().use { controller ->
            val host = controller.get().supportFragmentManager
                .findFragmentById(R.id.navHostFragmentContainer) as NavHostFragment
            val fragment = host.childFragmentManager.primaryNavigationFragment as LibraryFragment
            waitFor { fragment.libraryItems().size == 2 }
            val list = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView)
            // The long press on Invoice starts the selection.
            card(list, "Invoice").performLongClick()
            shadowOf(Looper.getMainLooper()).idle()
            // The long press starts the selection; while selecting, a tap adds a card.
            card(list, "Receipt").performClick()
            // Idling after the tap lets the selection update before it is counted.
            shadowOf(Looper.getMainLooper()).idle()
            // Both cards are in the adapter's selection.
            assertEquals(2, fragment.libraryAdapter.selection.selected.size)

            // Deletes both through the selection bar and confirms in its dialog.
            deleteSelected(fragment)
            waitFor { fragment.libraryItems().isEmpty() }
            assertEquals(emptyList<String>(), names(fragment))
            // Once the delete completes, the screen is back in DEFAULT mode, so the deletion also
            // ends the selection.
            assertEquals(Library.Mode.DEFAULT, fragment.getMode())
        }
    }

    /** Once the first card is deleted, a long press on the next card selects that card (not the one after it). */
    @Test
    fun longPressAfterDeleteSelectsThatCard() {
        // Each page id is built from its name, for example pGas.
        listOf("Gas", "Rent", "Bank").forEach { storedDocument(it, "p$it") }
        Robolectric.buildActivity(NavigatorActivity::class.java).setup().use { controller ->
            val host = controller.get().supportFragmentManager
                .findFragmentById(R.id.navHostFragmentContainer) as NavHostFragment
            val fragment = host.childFragmentManager.primaryNavigationFragment as LibraryFragment
            waitFor { fragment.libraryItems().size == 3 }
            val list = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView)
            // first and next are the first two items in displayed order, whatever the sort; the
            // destructuring needs at least two items.
            val (first, next) = fragment.libraryItems().map { it.name }
            // Selects only the first card, which the next line deletes.
            card(list, first).performLongClick()
            shadowOf(Looper.getMainLooper()).idle()
            deleteSelected(fragment)
            // The same RecyclerView is reused; after this wait, next sits where first used to be.
            waitFor { fragment.libraryItems().size == 2 }
            card(list, next).performLongClick()
            // The selection is read right after the long press, with no idle in between; it must
            // hold next alone.
            assertEquals(listOf(next), fragment.libraryAdapter.selection.selected.map { (it as LibraryItem).name })
        }
    }
}
