/*
 * Loads a scanned business-card document, turns its pages and recognized text into editable
 * contact fields, and stores the result as the document's contact. The init block reads the
 * document on the document dispatcher. updatePages then builds page items, picks parsed text or
 * the stored contact according to priorityShowContact, may auto-save, and publishes the fields.
 * Edits come back through updateContact into savedContact, which saveContactInDb writes and
 * compares with the contactFields snapshot to report changes. The remaining methods turn UI
 * requests into one-shot events or navigator calls launched on the main dispatcher.
 */
package com.brivirel.scanner.businessCard

import android.app.Application
import android.graphics.BitmapFactory
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.brivirel.ktandroid.arch.SingleEventLiveData
import com.brivirel.scanner.analytics.AnalyticsManager
import com.brivirel.scanner.analytics.event.BusinessCardOutputChanged
import com.brivirel.scanner.analytics.event.BusinessCardOutputScreenShown
import com.brivirel.scanner.analytics.event.BusinessCardSaved
import com.brivirel.scanner.analytics.event.ScannerAnalyticsEvent
import com.brivirel.scanner.basescanner.jobScoped.ScopedAndroidViewModel
import com.brivirel.scanner.businessCard.adapter.CardPageItem
import com.brivirel.scanner.businessCard.contact.ContactField
import com.brivirel.scanner.businessCard.contact.ContactInfo
import com.brivirel.scanner.businessCard.contact.PriorityShowContact
import com.brivirel.scanner.businessCard.limit.SaveContactLimitPresenter
import com.brivirel.scanner.businessCard.contact.toContact
import com.brivirel.scanner.businessCard.contact.toContactInfoList
import com.brivirel.scanner.documents.DocumentNavigator
import com.brivirel.scanner.documents.entities.Contact
import com.brivirel.scanner.documents.entities.Document2
import com.brivirel.scanner.documents.entities.SharableDoc
import com.brivirel.scanner.documents.entities.Page2
import com.brivirel.scanner.documents.entities.Path
import com.brivirel.scanner.documents.utils.hasTextRecognized
import com.brivirel.scanner.preview.ocr.BusinessCardParser
import com.brivirel.scanner.preview.ocr.RecognizedTextOverlayData
import com.brivirel.scanner.rename.RenameAction
import com.brivirel.scanner.rename.RenameCallback
import com.brivirel.scanner.screen.OpenFromScreen
import com.brivirel.scanner.settings.AppSettings
import com.brivirel.scanner.utils.ImageSize
import com.brivirel.scanner.documents.DocumentDispatchers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.launch
import org.apache.commons.collections4.ListUtils
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class BusinessCardViewModel(
    application: Application,
    val documentPath: Path,
    val openFromScreen: OpenFromScreen,
    var initialPage: Int,
    private val documentTitle: String
) : ScopedAndroidViewModel(application), RenameCallback, KoinComponent {

    /**
     * Resolved from Koin with the document's parent path as its parameter; contactManager and
     * every document read, rename and delete below go through this navigator.
     */
    private val documentNavigator: DocumentNavigator = get(parameters = { parametersOf(documentPath.getParent()) })

    private val businessCardParser by lazy {
        BusinessCardParser
    }

    private val contactManager by lazy {
        documentNavigator.contacts
    }

    val documentLiveData = MutableLiveData<Document2?>()
    /**
     * Falls back to documentTitle when the document is null or its name is blank, e.g. a name of "
     * " shows documentTitle instead.
     */
    val documentNameLiveData = documentLiveData.map { document ->
        document?.name?.takeUnless { it.isBlank() } ?: documentTitle
    }

    val scanItems = MutableLiveData<List<CardPageItem>>()
    val contacts = MutableLiveData<List<ContactInfo>>()

    val cameraPagesEvent = SingleEventLiveData<Unit>()
    val libraryPagesEvent = SingleEventLiveData<Unit>()
    val saveErrorEvent = SingleEventLiveData<Unit>()

    /**
     * Holds the contact as last auto-saved or edited. Its id is passed on by each later write so
     * the same record is updated, with 0L used when there is no contact yet.
     */
    val savedContact = MutableLiveData<Contact?>()
    val closeEvent = SingleEventLiveData<Contact>()
    val shareEvent = SingleEventLiveData<SharableDoc>()
    val showLimitEvent = SingleEventLiveData<Unit>()
    val progressEvent = SingleEventLiveData<Boolean>()
    val saveContactEvent = SingleEventLiveData<Unit>()
    val rescanEvent = SingleEventLiveData<Int>()

    val limitManager: SaveContactLimitPresenter by inject()

    val limitCountLiveData = limitManager.limitCount

    @Suppress("UNCHECKED_CAST")
    val premiumStatus = limitManager.premiumStatus as LiveData<Boolean?>
    /**
     * True whenever premium status is not true, including while it is still null, so it marks the
     * non-premium state.
     */
    val premiumLiveData: LiveData<Boolean> = premiumStatus.map { it != true }

    val nameEvent = SingleEventLiveData<String>()

    /**
     * Decides in updatePages whether freshly parsed text or the contact stored with the document
     * wins; it also steers the Library or Camera source sent to analytics.
     */
    var priorityShowContact: PriorityShowContact = PriorityShowContact.Parse

    /**
     * Snapshot of the fields as published by updatePages; saveContactInDb compares the contact
     * being saved against it to tell which groups of fields changed.
     */
    private val contactFields = arrayListOf<ContactInfo>()

    init {
        // Starts observing premium status; onCleared disposes of that observer.
        limitManager.observePremiumStatus()
        launch(Dispatchers.Main) {
            // The read runs on the document dispatcher and the rest returns to Main, because
            // updatePages sets LiveData values directly.
            val document = withContext(DocumentDispatchers.singleThreadDispatcher) { documentNavigator.getDocument(documentPath) }
            documentLiveData.value = document
            // A null document gives an empty page list, and typeData that is not a Contact gives a
            // null contact, so the fields then come from parsing alone.
            updatePages(document?.pages.orEmpty(), document?.typeData as? Contact)
        }
    }

    /**
     * Returns null without saving when there is no saved contact; otherwise writes it, tracks the
     * save together with the number of pages, and returns that contact.
     */
    suspend fun saveContactInDb(): Contact? {
        savedContact.value?.run {
            contactManager.createOrUpdateDocContact(documentPath, this@run)
            val scanItemsNumber = scanItems.value?.size ?: 0
            AnalyticsManager.tracker.track(BusinessCardSaved(BusinessCardSaved.Source.SaveLocally, scanItemsNumber))

            // the contact is read again after saving
            val currentContact = savedContact.value ?: return this
            val contactBeforeArray = currentContact.toContactInfoList()
            val nameContactBeforeValue = contactBeforeArray.firstOrNull { it.contactField == ContactField.NAME }?.fieldValue ?: ""
            val nameContactAfterValue = contactFields.firstOrNull { it.contactField == ContactField.NAME }?.fieldValue ?: ""
            // Each group maps to "YES" or "NO"; a missing field counts as an empty string, so a
            // name absent both before and after gives "NO".
            val changedName = if (nameContactBeforeValue == nameContactAfterValue) "NO" else "YES"

            // Phones, and mails below, are compared as comma-joined trimmed values in list order,
            // so ["1", "2"] against ["2", "1"] counts as a change.
            val phonesContactBeforeString = contactBeforeArray.filter { it.contactField == ContactField.PHONE }.joinToString { it.fieldValue.orEmpty().trim() }
            val phonesContactAfterString = contactFields.filter { it.contactField == ContactField.PHONE }.joinToString { it.fieldValue.orEmpty().trim() }
            val changedPhones = if (phonesContactBeforeString == phonesContactAfterString) "NO" else "YES"
            
            val mailsContactBeforeString = contactBeforeArray.filter { it.contactField == ContactField.MAIL }.joinToString { it.fieldValue.orEmpty().trim() }
            val mailsContactAfterString = contactFields.filter { it.contactField == ContactField.MAIL }.joinToString { it.fieldValue.orEmpty().trim() }
            val changedMails = if (mailsContactBeforeString == mailsContactAfterString) "NO" else "YES"
            
            val notesContactBeforeValue = contactBeforeArray.firstOrNull { it.contactField == ContactField.NOTES }?.fieldValue ?: ""
            val notesContactAfterValue = contactFields.firstOrNull { it.contactField == ContactField.NOTES }?.fieldValue ?: ""
            val changedNotes = if (notesContactBeforeValue == notesContactAfterValue) "NO" else "YES"

            // The change event is sent only when at least one of the four groups differs; company
            // is not part of the comparison.
            if (changedName == "YES" || changedPhones == "YES" || changedMails == "YES" || changedNotes == "YES") {
                // Library is reported only when the screen was not opened from the camera and the
                // stored contact had priority; every other case reports Camera.
                val source = if (openFromScreen != OpenFromScreen.Camera && priorityShowContact != PriorityShowContact.Parse) BusinessCardOutputChanged.Source.Library else BusinessCardOutputChanged.Source.Camera

                AnalyticsManager.tracker.track(ScannerAnalyticsEvent(
                        "Business Card Output Changed",
                        mapOf(
                                "Source" to source.value,
                                "Name" to changedName,
                                "Mail" to changedMails,
                                "Phone" to changedPhones,
                                "Other" to changedNotes)))
            }

            return this
        }

        return null
    }


    /**
     * Converts the fields to a contact that keeps the current id, or 0L for a new one, writes it
     * and stores it in savedContact so later saves reuse that id.
     */
    private suspend fun autoSaveToDb(list: ArrayList<ContactInfo>) {
        val contactId = savedContact.value?.id ?: 0L
        val contact = list.toContact(contactId)
        contactManager.createOrUpdateDocContact(documentPath, contact)
        savedContact.value = contact
        return Unit
    }

    /**
     * Flattens the recognized text of all pages into one string per line, each element followed by
     * a space, e.g. elements "Ann" and "Lee" give "Ann Lee ", and hands the lines to the parser.
     */
    private fun recognizeText(list: ArrayList<CardPageItem>): ArrayList<ContactInfo> {
        val ocr = arrayListOf<String>()
        list.forEach {
            it.ocrResult.textBlocks.forEach { textBlock ->
                textBlock.lines.forEach { textLine ->
                    var lineText = ""
                    textLine.elements.forEach { textChar ->
                        lineText = lineText + textChar.text + " "
                    }
                    ocr.add(lineText)
                }
            }
        }
        val result = businessCardParser.parseContact(getApplication(), ocr)
        val source = if (openFromScreen != OpenFromScreen.Camera && priorityShowContact != PriorityShowContact.Parse) BusinessCardOutputScreenShown.Source.Library else BusinessCardOutputScreenShown.Source.Camera
        val nameContactValue = result.firstOrNull { it.contactField == ContactField.NAME }?.fieldValue
        // Analytics report which groups the parser filled; a group counts as shown only when its
        // value is not blank.
        val showName = if (nameContactValue.isNullOrBlank()) "NO" else "YES"

        val phoneContactString = result.filter { it.contactField == ContactField.PHONE }.joinToString { it.fieldValue.orEmpty().trim() }
        val showPhones = if (phoneContactString.isBlank()) "NO" else "YES"

        val mailContactString = result.filter { it.contactField == ContactField.MAIL }.joinToString { it.fieldValue.orEmpty().trim() }
        val showMails = if (mailContactString.isBlank()) "NO" else "YES"

        val notesContactValue = result.firstOrNull { it.contactField == ContactField.NOTES }?.fieldValue
        val showNotes = if (notesContactValue.isNullOrBlank()) "NO" else "YES"

        AnalyticsManager.tracker.track(ScannerAnalyticsEvent(
                "Business Card Output Screen Shown",
                mapOf(
                        "Source" to source.value,
                        "Name" to showName,
                        "Mail" to showMails,
                        "Phone" to showPhones,
                        "Other" to showNotes)))

        return result
    }

    /**
     * Only Camera and Library openings post an event; for any other source, callers that end with
     * this method post nothing.
     */
    fun notifyScreenOpened() {
        when (openFromScreen) {
            OpenFromScreen.Camera -> cameraPagesEvent.value = Unit
            OpenFromScreen.Library -> libraryPagesEvent.value = Unit
            else -> Unit
        }
    }

    /**
     * Builds one page item per page, picks the fields to show, may auto-save them, publishes them
     * and ends the progress indicator.
     */
    private suspend fun updatePages(pages: List<Page2>, contact: Contact?) {
        val array = pages.mapTo(ArrayList<CardPageItem>(pages.size)) {
            val file = it.file
            val ocr = it.ocrResult
            // inJustDecodeBounds makes decodeFile read only the image dimensions without building
            // a bitmap; the size sets up the text overlay.
            val options = BitmapFactory.Options().apply {
                inJustDecodeBounds = true
            }

            BitmapFactory.decodeFile(file.path, options)
            val imageSize = ImageSize(options.outWidth, options.outHeight)
            val ocrData = RecognizedTextOverlayData(null, imageSize, ocr)
            val isOcrDone = it.hasTextRecognized()
            CardPageItem(it.pageId, file, isOcrDone, ocrData)
        }

        scanItems.value = array
        val result = when(priorityShowContact) {
            PriorityShowContact.Parse -> {
                val textResults = recognizeText(array)
                if (contact != null && !contact.isEmpty()) {
                    val list = arrayListOf<ContactInfo>()
                    // For each single field a non-blank parsed value wins over the stored one,
                    // e.g. a parsed name "Ann" replaces a stored "Anna"; a blank or missing parse
                    // keeps the stored value, and "" is used when neither has one.
                    val mergedName = textResults.firstOrNull { it.contactField == ContactField.NAME && it.fieldValue.isNotBlank() }?.fieldValue
                            ?: contact.name
                            ?: ""
                    val mergedCompany = textResults.firstOrNull { it.contactField == ContactField.COMPANY && it.fieldValue.isNotBlank() }?.fieldValue
                            ?: contact.company
                            ?: ""
                    val mergedNotes = textResults.firstOrNull { it.contactField == ContactField.NOTES && it.fieldValue.isNotBlank() }?.fieldValue
                            ?: contact.notes
                            ?: ""
                    val mergedPhones = textResults.filter { it.contactField == ContactField.PHONE && it.fieldValue.isNotBlank() }.map { it.fieldValue.trim() }
                    val mergedMails = textResults.filter { it.contactField == ContactField.MAIL && it.fieldValue.isNotBlank() }.map { it.fieldValue.trim() }

                    val currentPhones = contact.phones.filter(String::isNotBlank).map(String::trim)
                    val currentMails = contact.mails.filter(String::isNotBlank).map(String::trim)
                    // Stored values first, then parsed ones not among them, e.g. stored ["555"]
                    // plus parsed ["555", "777"] gives ["555", "777"].
                    val phones = ListUtils.union(currentPhones, mergedPhones).distinct()
                    val mails = ListUtils.union(currentMails, mergedMails).distinct()

                    list.add(ContactInfo(ContactField.NAME, mergedName, false))
                    list.add(ContactInfo(ContactField.COMPANY, mergedCompany, false))
                    // An empty list still gets one blank entry, so the editor shows at least one
                    // phone and one mail field; notes is the only entry marked multiline.
                    val usePhones = phones.ifEmpty { listOf("") }
                    val useMails = mails.ifEmpty { listOf("") }
                    list.addAll(usePhones.map { ContactInfo(ContactField.PHONE, it, false) })
                    list.addAll(useMails.map { ContactInfo(ContactField.MAIL, it, false) })
                    list.add(ContactInfo(ContactField.NOTES, mergedNotes, true))

                    list
                } else {
                    // With no non-empty stored contact, the parsed fields are used as they come
                    // from the parser.
                    textResults
                }
            }
            PriorityShowContact.Database -> {
                if (contact != null && !contact.isEmpty()) {
                    // The stored contact is shown unchanged when it has content; otherwise the
                    // pages are parsed as under Parse.
                    contact.toContactInfoList()
                } else {
                    recognizeText(array)
                }
            }
        }

        // Auto-saves whenever parsed text took part: always under Parse, and under Database only
        // when no non-empty contact was stored, so a stored contact shown under Database is not
        // written back.
        if (priorityShowContact == PriorityShowContact.Parse || contact == null || contact.isEmpty()) {
            autoSaveToDb(result)
        }
        // Each entry is rebuilt as a new ContactInfo, so the snapshot keeps the values as
        // published here and saveContactInDb can compare against them.
        contactFields.clear()
        result.forEach {
            contactFields.add(ContactInfo(it.contactField, it.fieldValue, it.isMultiline))
        }
        contacts.value = result

        progressEvent.setValue(false)
    }

    override fun onCleared() {
        limitManager.premiumObserver?.dispose()
    }

    /**
     * Renames through the navigator, then reads the document again so documentNameLiveData picks
     * up the new name.
     */
    override fun renameFile(filename: String, action: RenameAction, copy: Boolean) {
        launch(Dispatchers.Main) {
            documentNavigator.rename(documentPath, filename)
            documentLiveData.value = withContext(DocumentDispatchers.singleThreadDispatcher) { documentNavigator.getDocument(documentPath) }
        }
    }

    override fun applyRename(action: RenameAction) = Unit

    /**
     * Leaves the card preview: back to the camera or to the library, as the screen was opened.
     */
    fun onRequestCloseCardPreview() {
        notifyScreenOpened()
    }

    /**
     * The fields as the user edited them become the contact to save.
     */
    fun updateContact(items: ArrayList<ContactInfo>) {
        savedContact.value = items.toContact(savedContact.value?.id ?: 0L)
    }

    /**
     * Saves the contact in the app, then hands it to the phone's contacts unless the free daily
     * limit of contact saves is used up (premium has no limit).
     */
    fun onRequestCreateAndSaveContact() {
        launch(Dispatchers.Main) {
            // When there is no contact to save, the coroutine ends and no event is posted.
            val contact = saveContactInDb() ?: return@launch
            // The daily count of saved contacts comes from the app settings and is checked against
            // storedScanCount, e.g. with a limit of 3 the save made while the count is already 3
            // posts showLimitEvent instead. Premium status true skips the check.
            val savedToday = (limitManager.limits.settings as AppSettings).savedContactCountDaily as Int
            if (premiumStatus.value == true || savedToday < limitManager.limits.storedScanCount) {
                closeEvent.value = contact
                // an open limit dialog closes when the save goes through
                if (saveContactEvent.hasObservers()) saveContactEvent.value = Unit
            } else {
                showLimitEvent.value = Unit
            }
        }
    }

    /**
     * Saves inside the app only, then posts the same event as the screen it was opened from.
     */
    fun onRequestSaveContactToScanner() {
        launch(Dispatchers.Main) {
            saveContactInDb()
            notifyScreenOpened()
        }
    }

    fun onRequestShareDoc() {
        launch(Dispatchers.Main) {
            // Nothing is posted when the repository returns no sharable document.
            withContext(DocumentDispatchers.singleThreadDispatcher) { documentNavigator.repository.getSharableDoc(documentPath) }?.let { shareEvent.value = it }
        }
    }

    fun onRequestReScanFrontal() {
        // 0 is posted to rescan the front; onRequestScanOrReScanBack posts 1 for the back.
        rescanEvent.value = 0
    }

    fun onRequestScanOrReScanBack() {
        rescanEvent.value = 1
    }

    /** Posted, so the action sheet's dismissal goes first and does not take the rename dialog with it. */
    fun onRequestRenameDoc() {
        nameEvent.postValue(documentNameLiveData.value ?: documentTitle)
    }

    fun deleteCard() {
        launch(Dispatchers.Main) {
            // The document is deleted before the event is posted, so the opening screen receives
            // it only after deletion.
            documentNavigator.delete(documentPath)
            notifyScreenOpened()
        }
    }
}
