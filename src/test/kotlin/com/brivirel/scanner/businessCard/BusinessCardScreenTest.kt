package com.brivirel.scanner.businessCard

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.scanner.NavigatorActivity
import com.brivirel.scanner.app.R
import com.brivirel.scanner.businessCard.contact.ContactField
import com.brivirel.scanner.businessCard.contact.ContactFieldAdapter
import com.brivirel.scanner.documents.db.ContactRepository
import com.brivirel.scanner.documents.db.DocumentRepository
import com.brivirel.scanner.documents.entities.Contact
import com.brivirel.scanner.documents.entities.DocType
import com.brivirel.scanner.documents.entities.Path
import com.brivirel.scanner.documents.entities.lib.DocumentLibrary
import com.brivirel.scanner.library.LibraryFragment
import com.brivirel.scanner.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** E11: a business card opens from the library with its contact's fields; an edited name is saved to the app. */
@RunWith(RobolectricTestRunner::class)
class BusinessCardScreenTest {

    @Test
    fun openEditAndSaveCard() {
        val repository = GlobalContext.get().get<DocumentRepository>()
        val card = runBlocking {
            repository.createEmptyDocument("Card", Path.root, DocType.BusinessCard).also {
                GlobalContext.get().get<ContactRepository>().createOrUpdateDocContact(
                    it.path, Contact(0L, "Jane Miller", "Acme", "", listOf("+1 650-253-0000"), listOf("jane@acme.com")))
            }
        }
        Robolectric.buildActivity(NavigatorActivity::class.java).setup().use { controller ->
            val host = controller.get().supportFragmentManager
                .findFragmentById(R.id.navHostFragmentContainer) as NavHostFragment
            val library = host.childFragmentManager.primaryNavigationFragment as LibraryFragment
            waitFor { library.libraryAdapter.displayedItems.any { it is DocumentLibrary } }
            library.onDocumentClick(library.libraryAdapter.displayedItems.filterIsInstance<DocumentLibrary>().single())
            waitFor { host.childFragmentManager.primaryNavigationFragment is BusinessCardPreviewFragment }
            val screen = host.childFragmentManager.primaryNavigationFragment as BusinessCardPreviewFragment
            val fields = screen.requireView().findViewById<RecyclerView>(R.id.contactRecyclerView).adapter as ContactFieldAdapter
            waitFor { fields.items.isNotEmpty() }
            assertEquals("Jane Miller", fields.items.first { it.contactField == ContactField.NAME }.fieldValue)
            assertEquals("jane@acme.com", fields.items.first { it.contactField == ContactField.MAIL }.fieldValue)

            // The user corrects the name, taps done and keeps the card in the app only.
            fields.items.first { it.contactField == ContactField.NAME }.fieldValue = "Jane Müller"
            screen.requireView().findViewById<View>(R.id.doneView).performClick()
            waitFor { host.childFragmentManager.fragments.any { it is SaveContactDialogFragment } }
            (host.childFragmentManager.fragments.single { it is SaveContactDialogFragment } as SaveContactDialogFragment)
                .requireDialog().findViewById<View>(R.id.saveToScannerOnly).performClick()
            waitFor { host.childFragmentManager.primaryNavigationFragment is LibraryFragment }
            assertEquals("Jane Müller", GlobalContext.get().get<ContactRepository>().getContact(card.id)?.name)
        }
    }
}
