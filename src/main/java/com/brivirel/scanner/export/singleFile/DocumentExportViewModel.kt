/*
 * Runs the export screen for a single document. It keeps the page selection, the export name, the
 * page-number placement and the promo page in LiveData that the export dialogs observe, and turns
 * each share action into a posted intent or event. Every share path goes through
 * launchProgressOfLimitedTrackedSharing. That method resolves the selected pages on the IO
 * dispatcher, adds the promo page for non-premium users, and runs the share block only if the
 * limited-export controller allows it; otherwise it opens the limit sub-dialog. PDFs are built
 * with the current page-number settings and, for editable PDFs, recognised text, then wrapped in a
 * content URI and a share intent. shareType, shareSource, shareReceiver and the page provider are
 * shared state that each entry point sets before sharing.
 */
package com.brivirel.scanner.export.singleFile

import android.app.Application
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.brivirel.ktandroid.arch.SingleLiveEvent
import com.brivirel.ktandroid.arch.combineLatest
import com.brivirel.scanner.NavigatorActivity
import com.brivirel.scanner.app.R
import com.brivirel.scanner.documents.DocumentNavigator
import com.brivirel.scanner.documents.entities.Path
import com.brivirel.scanner.documents.entities.SharableDoc
import com.brivirel.scanner.analytics.event.ShareDocumentEvent.Receiver as DocumentShareReceiver
import com.brivirel.scanner.analytics.event.ShareDocumentEvent.Source as DocumentShareSource
import com.brivirel.scanner.analytics.AnalyticsManager
import com.brivirel.scanner.analytics.event.ShareDocumentEvent
import com.brivirel.scanner.export.common.ExportEmailTarget
import com.brivirel.scanner.export.common.ExportViewModel
import com.brivirel.scanner.export.common.ExportDataSource
import com.brivirel.scanner.export.common.receivers.ExportReceiversActions
import com.brivirel.scanner.export.singleFile.root.ExportSubDialog
import com.brivirel.scanner.analytics.event.shareLink.ShareMethodSource
import com.brivirel.scanner.export.common.ShareType
import com.brivirel.scanner.export.singleFile.dto.IndexedPageUri
import com.brivirel.scanner.export.singleFile.dto.SelectableImage
import com.brivirel.scanner.export.singleFile.info.ExportFileInfoState
import com.brivirel.scanner.export.singleFile.pageNumbering.PageNumberColor
import com.brivirel.scanner.export.singleFile.pageNumbering.PageCanvasDrawingOperation as PageNumberPdfParams
import com.brivirel.scanner.export.singleFile.pageNumbering.PageNumberDrawer
import com.brivirel.scanner.export.singleFile.pageNumbering.PageNumberView as PageNumberPreview
import com.brivirel.scanner.export.singleFile.pageNumbering.PageNumberSize
import com.brivirel.scanner.export.singleFile.pageNumbering.placement.PlacePageNumberHost
import com.brivirel.scanner.export.singleFile.pageNumbering.placement.view.NumberParams
import com.brivirel.scanner.export.singleFile.pageNumbering.position.FixedPageNumberPosition
import com.brivirel.scanner.export.singleFile.pageNumbering.position.PageNumberGravity
import com.brivirel.scanner.export.singleFile.promo.PromoImageProvider as PromoImageUriProvider
import com.brivirel.scanner.export.singleFile.root.ExportViewMode
import com.brivirel.scanner.export.singleFile.settings.ExportHost
import com.brivirel.scanner.basescanner.recycler.adapter.ItemWrapper
import com.brivirel.scanner.export.singleFile.settings.pagesSelection.counter.CounterItem
import com.brivirel.scanner.export.singleFile.settings.pagesSelection.pageImage.PageImageItem
import com.brivirel.scanner.export.singleFile.settings.pagesSelection.promoImage.PromoImageItem
import com.brivirel.scanner.analytics.event.PremiumSource
import com.brivirel.scanner.premium.PremiumStatusFlow
import com.brivirel.scanner.premium.PremiumStatusWatcher
import android.widget.Toast
import com.brivirel.scanner.export.common.ShareFileUtils
import com.brivirel.scanner.export.common.getPageTextBlocks
import com.brivirel.scanner.pdf.generate
import com.brivirel.scanner.pdf.save
import com.brivirel.scanner.settings.SettingsDefaults
import com.brivirel.scanner.settings.AppSettings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.get
import org.koin.core.component.inject
import timber.log.Timber
import java.io.File
import java.io.IOException
import java.util.LinkedList

/**
 * premiumManager is cast to PremiumStatusWatcher wherever it is read, so the instance passed in
 * must be one. callingActivity goes into every share intent as the androidx calling-activity
 * extra.
 */
class DocumentExportViewModel(
        private val application: Application,
        private val callingActivity: ComponentName,
        val document: SharableDoc,
        val documentRepository: DocumentNavigator,
        private val premiumManager: PremiumStatusFlow,
        private val promoManager: PromoImageUriProvider
) : ExportViewModel(application),
        ExportDataSource,
        ExportReceiversActions,
        ExportFileInfoState,
        ExportHost,
        PlacePageNumberHost {
    /**
     * These defaults are the placement that requestPageNumbers switches on. The color is also the
     * fallback for page items in the settings strip when no numbers are set.
     */
    companion object {
        @JvmField
        val DEFAULT_PAGE_NUMBER_GRAVITY = PageNumberGravity.BottomEnd

        @JvmField
        val DEFAULT_PAGE_NUMBER_COLOR = PageNumberColor.Black

        @JvmField
        val DEFAULT_PAGE_NUMBER_SIZE = PageNumberSize.Max
    }

    /**
     * Set at the start of every limited share run to the receiver of that run, before its pages
     * are resolved.
     */
    var shareReceiver: DocumentShareReceiver? = null

    /**
     * Written together with pageNumberParamsInput in changePageNumberParams. This field is
     * assigned directly, while the LiveData value is posted and arrives later on the main thread.
     */
    var pageNumberPlacementParams: NumberParams? = null

    /**
     * Set only by savePdf. It is null when PDF generation or URI creation failed.
     */
    var lastSharedUri: Uri? = null

    /**
     * Holds the type that checkPremiumForShare stopped for a non-premium user. It is cleared on
     * the premium path and at the start of every shareSheet run.
     */
    var lastShareType: ShareType? = null

    private val isSharingUnlocked = false

    /** An unpaid export ends with the promo page. */
    private val addsPromoPage get() = !(premiumManager as PremiumStatusWatcher).isPremium && !isSharingUnlocked

    /**
     * The repository key for page ids, text blocks and renaming.
     */
    val documentPath: Path = document.path

    // Every page of the document starts selected.
    val selectedPagesLiveData = MutableLiveData<List<SelectableImage>>(document.croppedPagesUris.map { SelectableImage(true, it as Uri) })

    /**
     * This is the first page whether or not it is selected. It is null only when the document has
     * no pages.
     */
    val mainPageUriLiveData = selectedPagesLiveData.map { pages: List<SelectableImage> ->
        pages.firstOrNull()?.uri
    }

    /**
     * True as soon as the document has any page, even if none is selected.
     */
    val sharedItemLoaded = selectedPagesLiveData.map { pages: List<SelectableImage> ->
        pages.isNotEmpty()
    }

    /**
     * The settings' page strip: the count of selected pages (with the free limit note for unpaid
     * users), then each page with its number as placed; tapping a page switches its selection.
     */
    val settingsListLiveData by lazy {
        ((selectedPagesLiveData as MutableLiveData<Any?>).combineLatest(pageNumberParamsInput as MutableLiveData<Any?>) as MutableLiveData<Any?>).combineLatest(promoImageUriInput as MutableLiveData<Any?>).map { pairs ->
            val (pair, promoUri) = pairs as Pair<Pair<List<SelectableImage>, NumberParams?>, Uri?>
            // The nested combineLatest yields Pair(Pair(pages, params), promoUri), which the casts
            // unpack. The lazy delegate defers reading pageNumberParamsInput and
            // promoImageUriInput, which are declared further down, until first access after
            // construction.
            val (pages, params) = pair
            // Each page item's index is its position among all pages, selected or not, so the tap
            // flips the right one. Example: three pages with two selected and a promo URI give a
            // counter showing 2, three page items and one promo item, five rows in all.
            listOf(ItemWrapper(R.layout.page_export_counter_layout, CounterItem(pages.countSelected(), !(premiumManager as PremiumStatusWatcher).isPremium))) +
                    pages.mapIndexed { index, page ->
                        ItemWrapper(R.layout.selecteble_page_item, PageImageItem(page, params?.gravity, params?.color ?: DEFAULT_PAGE_NUMBER_COLOR) { switchPageSelection(index) })
                    } + listOfNotNull(promoUri?.let { ItemWrapper(R.layout.promo_page_item, PromoImageItem(it, AddPromoPageAction(this))) })
        }
    }

    /**
     * Flips only the page at index and sets a new list, so every derived stream recomputes. A null
     * list or an out-of-range index leaves the pages as they are. It assigns value directly, so it
     * must be called on the main thread.
     */
    fun switchPageSelection(index: Int) {
        selectedPagesLiveData.value = selectedPagesLiveData.value?.mapIndexed { i, page -> if (i == index) page.copy(selected = !page.selected) else page }
    }

    /**
     * The number of selected pages, recomputed on every selection change.
     */
    val limitedPagesLiveData by lazy {
        selectedPagesLiveData.map { pages: List<SelectableImage> ->
            pages.countSelected()
        }
    }

    /**
     * Each private input and its public alias are the same object, so writes through either are
     * seen by all observers.
     */
    private val shareTextInput = MutableLiveData<String>()
    val shareText: MutableLiveData<String> = shareTextInput

    /**
     * exportName reads this value, so renaming changes the names of later export files and print
     * jobs.
     */
    private val fileNameInput = MutableLiveData<String>()
    val fileName: MutableLiveData<String> = fileNameInput

    /** The name the export's files and print job take: the one set in the export's settings, else the document's. */
    private val exportName: String get() = fileName.value ?: document.docName

    private val fileSizeInput = MutableLiveData<String>()
    val fileSize: MutableLiveData<String> = fileSizeInput

    private val pagesCountInput = MutableLiveData<Int>()
    val pagesCount: MutableLiveData<Int> = pagesCountInput

    /**
     * Posted by saveEmail. While it is null, onEmailClick shares nothing.
     */
    private val mailPackageInput = MutableLiveData<String>()
    val mailPackage: MutableLiveData<String> = mailPackageInput

    private val pageNumbersEnabledInput = MutableLiveData<Boolean>()
    val pageNumbersEnabled: MutableLiveData<Boolean> = pageNumbersEnabledInput

    private val ocrEnabledInput = MutableLiveData<Boolean>()
    val ocrEnabled: MutableLiveData<Boolean> = ocrEnabledInput

    /**
     * Fired by requestToOpenEmailPicker.
     */
    private val emailPickerInput = SingleLiveEvent<Unit>()
    override fun getEmailPicker(): SingleLiveEvent<Unit> = emailPickerInput

    override fun getProgress(): LiveData<Boolean> = inProgress

    /**
     * Carries a string resource id, posted through showErrorMessage so it can be raised from
     * background work.
     */
    private val errorMessageInput = SingleLiveEvent<Int>()
    val errorMessage: LiveData<Int> = errorMessageInput

    /**
     * Every outgoing intent lands here: choosers, package-targeted shares, plain ACTION_SEND and
     * the generate-link intent.
     */
    private val shareIntentInput = SingleLiveEvent<Intent>()
    val shareIntent: LiveData<Intent> = shareIntentInput

    private val openSettingsInput = SingleLiveEvent<Unit>()
    val openSettings: LiveData<Unit> = openSettingsInput

    private val placePageNumbersInput = SingleLiveEvent<Unit>()
    val placePageNumbers: LiveData<Unit> = placePageNumbersInput

    private val limitReachedInput = MutableLiveData<Boolean>()
    val limitReached: MutableLiveData<Boolean> = limitReachedInput

    /**
     * Injected through Koin on first use. It supplies the share limits, premium status, the limit
     * controller and the observer disposed in onCleared.
     */
    private val limitedExportViewModel: LimitedExportViewModel by inject()

    /**
     * Posted by onLimitedSendClick after the page provider has been narrowed to the allowed count.
     */
    private val limitedSendInput = SingleLiveEvent<Unit>()
    val limitedSend: SingleLiveEvent<Unit> = limitedSendInput

    val remainingShares = limitedExportViewModel.remainingShares

    val sharesLimit = limitedExportViewModel.sharesLimit

    val premiumLiveData = limitedExportViewModel.premiumStatus.map { isPremium: Boolean ->
        isPremium || isSharingUnlocked
    }

    /**
     * Fetched from Koin. It is cast to AppSettings for the privacy-policy flags.
     */
    private val settings: SettingsDefaults = get()


    /**
     * Carries the answer given to onRequestPolicy.
     */
    private val policyRequestInput = SingleLiveEvent<Boolean>()
    val policyRequest: SingleLiveEvent<Boolean> = policyRequestInput

    /**
     * By default it reads the current selection on each call. onLimitedSendClick replaces it with
     * a truncated version, which stays in place for every later share from this ViewModel because
     * no member here sets it back.
     */
    var defaultIndexedSelectedPageUrlsProvider: () -> List<IndexedPageUri> = ::provideIndexedSelectedPageUrls

    /**
     * Starts on INFO; onInfoActionClick moves it to SETTINGS.
     */
    private val viewModeInput = MutableLiveData(ExportViewMode.INFO)

    /**
     * Wraps each mode in a fresh LiveData, so observers see the same sequence of modes as
     * viewModeInput.
     */
    internal val exportViewMode = viewModeInput.switchMap { mode: ExportViewMode ->
        MutableLiveData(mode)
    }

    /**
     * Fired just before requestPageNumbers toggles the params.
     */
    private val pageNumbersRequestInput = SingleLiveEvent<Unit>()
    val pageNumbersRequest: SingleLiveEvent<Unit> = pageNumbersRequestInput

    /**
     * Carries which premium offer to show. It is posted by checkPremiumForShare and
     * launchPromoPageSpot.
     */
    private val premiumShareSourceInput = SingleLiveEvent<PremiumSource>()
    val premiumShareSource: SingleLiveEvent<PremiumSource> = premiumShareSourceInput

    /**
     * Null means the export has no page numbers. Any other value is the placement applied when a
     * PDF is generated.
     */
    private val pageNumberParamsInput = MutableLiveData<NumberParams?>(null)

    /** The promo page that unpaid exports end with (last in the settings' page strip); null for premium. */
    private val promoImageUriInput = MutableLiveData<Uri?>(null)

    /**
     * The promo URI is fetched on IO only if the user is not premium at construction time.
     * setPromoImageUri posts the result, so the background thread may call it.
     */
    init {
        if (!(premiumManager as PremiumStatusWatcher).isPremium) {
            launch(Dispatchers.IO) { setPromoImageUri(promoManager.getPromoImageUri()) }
        }
        // Premium (bought from the promo page or elsewhere) takes the promo page away.
        launch { (premiumManager as PremiumStatusWatcher).premiumState.collect(PremiumCollector<Unit>(PromoImageClearAction(this@DocumentExportViewModel))) }
    }

    /**
     * Uses postValue, so it is safe to call from the IO coroutine in init.
     */
    fun setPromoImageUri(uri: Uri?) = promoImageUriInput.postValue(uri)

    /** Tapping the promo page offers premium from the promo-page spot. */
    fun launchPromoPageSpot() = premiumShareSourceInput.postValue(PremiumSource.PromoPage)

    /**
     * Pairs the first selected page with the current params for the placement screen. Example:
     * pages [A unselected, B selected] give (B, params). With nothing selected the URI is null.
     */
    val placePageNumberParamsLiveData =
            (selectedPagesLiveData as MutableLiveData<Any?>).combineLatest(pageNumberParamsInput as MutableLiveData<Any?>).map { pair ->
        val (pages, params) = pair as Pair<List<SelectableImage>, NumberParams?>
        pages.firstOrNull { it.selected }?.uri to params
    }

    /**
     * True while a placement is set, i.e. whenever exported PDFs will carry page numbers.
     */
    val isPageExportingWithNumbers = pageNumberParamsInput.map { params: NumberParams? ->
        params != null
    }

    /**
     * Until this posted name arrives, exportName falls back to document.docName anyway.
     */
    init {
        launch {
            fileNameInput.postValue(document.docName)
        }
    }

    // The streams the export screens observe (share sheet, its receivers and RootExportStrategyHelper).
    /** The share type picked on the share sheet; the sheet's observer launches it. */
    val sharedItemLiveData = SingleLiveEvent<ShareType>()

    /**
     * Receives Limit from the share runner when the free limit is reached, and PlacePageNumber
     * from requestPageNumberPlacement.
     */
    private val subDialogsInput = SingleLiveEvent<ExportSubDialog>()
    internal val subDialogs: LiveData<ExportSubDialog> = subDialogsInput

    /** Whether a link may be shared without asking for the sharing terms first. */
    val linkSharingAllowed = MutableLiveData((settings as AppSettings).isPrivacyPolicyAccepted)

    /** The recognised text of each page (index, text); pages without text are left out. */
    val links = MutableLiveData<List<Pair<Int, String>>>()

    /**
     * The index is the page's position in the repository's page-id list, and blank texts are
     * dropped afterwards. Example: texts ["a", " ", "b"] give [(0, "a"), (2, "b")]. A null id list
     * yields an empty list.
     */
    init {
        launch(Dispatchers.IO) {
            links.postValue(documentRepository.repository.getDocumentPageIds(documentPath).orEmpty()
                    .mapIndexed { index, page -> index to ExportViewModel.extractText(page) }
                    .filter { it.second.isNotBlank() })
        }
    }

    /**
     * printInput carries the export name and pages to print. finishInput carries true once the
     * images have been saved to the gallery.
     */
    private val printInput = SingleLiveEvent<Pair<String, List<IndexedPageUri>>>()
    private val finishInput = SingleLiveEvent<Boolean>()

    /**
     * These interface getters map onto this class's streams: super state to shareIntent, error to
     * errorMessage, links to the print pair and files to the finish flag.
     */
    override fun getSuperState(): LiveData<Intent> = shareIntent
    override fun getError(): LiveData<Int> = errorMessage
    override fun getLinks(): LiveData<Pair<String, List<IndexedPageUri>>> = printInput
    override fun getFiles(): LiveData<Boolean> = finishInput

    /**
     * The ZIP holds a single PDF of the selected pages, built without OCR.
     */
    fun shareZip(shareSource: DocumentShareSource, linkSource: ShareMethodSource) {
        this.shareType = ShareType.ZIP
        this.shareSource = shareSource
        this.shareMethodSource = linkSource
        launchProgressOfLimitedTrackedSharing(DocumentShareReceiver.ShareZip, defaultIndexedSelectedPageUrlsProvider) { pages ->
            val pdf = generateSharablePdfFIle(pages, false) ?: return@launchProgressOfLimitedTrackedSharing
            // As in the chooser's count, an unpaid user's promo page is not counted.
            val count = if (addsPromoPage) pages.size - 1 else pages.size
            // Example: three selected pages plus the promo page give four pages and a count of 3.
            // If archiveFiles returns null, no intent is posted and no error is shown.
            zipExporter.archiveFiles(arrayOf(pdf))?.let { shareIntentInput.postValue(createTrackZipShareIntent(it, count)) }
        }
    }

    /** The share sheet's TXT option: the document's recognised text goes out as a text file through the chooser. */
    fun shareTxt(shareSource: DocumentShareSource) {
        // The text comes from links, so it covers every page with recognised text whatever the
        // selection. Pages are joined with a blank line, and the block ignores the page list it
        // receives.
        this.shareType = ShareType.TXT
        this.shareSource = shareSource
        launchProgressOfLimitedTrackedSharing(DocumentShareReceiver.ShareTxt, defaultIndexedSelectedPageUrlsProvider) {
            shareAsTxt(listOf(document to links.value.orEmpty().joinToString("\n\n") { it.second }), this)
        }
    }

    /**
     * The share sheet's link option: the PDF of the selected pages goes to the main screen as its
     * generate-link intent, whose uploader puts the file on the server and shares the link to it.
     */
    fun shareLink(shareSource: DocumentShareSource) {
        // The file goes into the intent as a File extra, which is Serializable. If the PDF cannot
        // be made, nothing is posted.
        this.shareType = ShareType.LINK
        this.shareSource = shareSource
        launchProgressOfLimitedTrackedSharing(DocumentShareReceiver.ShareLink, defaultIndexedSelectedPageUrlsProvider) { pages ->
            val pdf = generateSharablePdfFIle(pages, false) ?: return@launchProgressOfLimitedTrackedSharing
            shareIntentInput.postValue(Intent("com.brivirel.scanner.app.GENERATE_LINK")
                    .setClass(application, NavigatorActivity::class.java)
                    .putExtra("GENERATE_LINK_FILE_EXTRA", pdf))
        }
    }

    /**
     * The byte length of the last text file written, reported by trackShareTxt. It stays 0 until a
     * file has been written.
     */
    private var sharedTextSize = 0L

    /** The text written to a .txt file named after the document; null (after an error message) when it cannot be written or shared. */
    fun createSharableUri(target: Pair<SharableDoc, String>): Uri? = try {
        // Any exception here, not only I/O, is logged and shown as the unknown-error message.
        val file = ShareFileUtils.createShareFile(application, "txt", target.first.docName)
        file.writeText(target.second)
        sharedTextSize = file.length()
        ShareFileUtils.uriForFile(application, file)
    } catch (e: Exception) {
        Timber.e(e)
        showErrorMessage(R.string.error_unknown)
        null
    }

    /**
     * The read-permission flag lets the receiving app open the content URI.
     */
    fun createTextIntent(uri: Uri): Intent = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

    /**
     * The chooser has no title.
     */
    fun showChooser(intent: Intent) = shareIntentInput.postValue(Intent.createChooser(intent, null))

    /**
     * Reports the document's total page count and sharedTextSize, so it should follow a
     * createSharableUri call.
     */
    fun trackShareTxt() = AnalyticsManager.tracker.track(ShareDocumentEvent(shareSource, DocumentShareReceiver.ShareTxt, 1,
            document.croppedPagesUris.size, document.isSecure, sharedTextSize, ShareDocumentEvent.Method.Txt, null, null))

    /**
     * Overwritten by each share entry point. startLoading passes the current value on to
     * shareSheet.
     */
    var shareSource = DocumentShareSource.Document

    var shareMethodSource = ShareMethodSource.DocView

    /**
     * OCR text goes in only when shareType is PDF_EDITABLE. If the URI is null, the intent is
     * still posted without a stream, because buildShareIntent skips EXTRA_STREAM. The optional
     * address becomes EXTRA_EMAIL.
     */
    private fun shareToPackage(
            packageName: String,
            shareReceiver: DocumentShareReceiver,
            pagesProvider: () -> List<IndexedPageUri>,
            email: String? = null
    ) {
        launchProgressOfLimitedTrackedSharing(shareReceiver, pagesProvider) { pages ->
            val uri = generateSharablePdfFIleUri(pages, shareType == ShareType.PDF_EDITABLE)
            shareIntentInput.postValue(buildShareIntent(uri, email).setPackage(packageName))
        }
    }

    /**
     * index advances for every page, selected or not, so each IndexedPageUri keeps its position in
     * the document. Example: [selected, unselected, selected] gives (uri0, 0) and (uri2, 2). With
     * no list it returns an empty LinkedList.
     */
    fun provideIndexedSelectedPageUrls(): LinkedList<IndexedPageUri> {
        return selectedPagesLiveData.value?.let { selectedPages ->
            var index = -1
            selectedPages.mapNotNullTo(LinkedList()) {
                index++

                if (it.selected) IndexedPageUri(it.uri, index)
                else null
            }
        } ?: LinkedList()
    }

    /**
     * The pages are resolved once on the Default dispatcher and frozen in a lambda, so the share
     * runner sees the selection as it was when saving began.
     */
    private suspend fun saveImages(pagesProvider: () -> List<IndexedPageUri>) {
        // Pages are resolved off the main thread and handed on as a fixed list
        val providerToProceed: () -> List<IndexedPageUri> = withContext(Dispatchers.Default) {
            val pages = pagesProvider()
            return@withContext { pages }
        }
        launchProgressOfLimitedTrackedSharing(DocumentShareReceiver.Gallery, providerToProceed) { pages ->
            saveImagesToGallery(exportName, pages)
            finishInput.postValue(true)
        }
    }

    /**
     * The count leaves out the promo page for non-premium users and is clamped at zero. Example:
     * two selected pages plus the promo page give 3 pages and a count of 2. An empty list would
     * give -1 and becomes 0.
     */
    private fun openShareChooser(shareIntent: Intent, shareType: ShareType, pages: List<IndexedPageUri>) {
        val docs = arrayListOf(document)
        // The app's own navigator activity is excluded from the chooser's targets.
        val excludedComponents = arrayOf<Parcelable>(ComponentName(application, NavigatorActivity::class.java))
        var count = if (!(premiumManager as PremiumStatusWatcher).isPremium && !isSharingUnlocked) {
            pages.size - 1
        } else {
            pages.size
        }
        if (count < 0) {
            count = 0
        }
        // The chooser fires this broadcast through the IntentSender when a target is picked,
        // carrying the page count.
        val trackIntent = Intent("EXPORT_TRACK_ACTION")
        trackIntent.putExtra("COUNT_TRACK_EXTRA", count)
        trackIntent.setPackage("com.brivirel.scanner.app")
        // From Android 12 every PendingIntent must state its mutability. Mutable lets the system
        // add the chosen component to the broadcast.
        val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
        val chooser = Intent.createChooser(
                shareIntent,
                null,
                PendingIntent.getBroadcast(application, 5, trackIntent, flags).intentSender
        )
        // In-app save options are placed at the top of the chooser. PDF types get save-as-PDF,
        // IMAGE gets save-images, and every other type gets both. Each carries the document,
        // source name and page count; the PDF option also carries the share type name.
        val initialIntents: Array<Parcelable> = when (shareType) {
            ShareType.PDF_EDITABLE, ShareType.PDF -> arrayOf(
                    Intent("com.brivirel.scanner.SAVE_PDF").apply {
                        setPackage("com.brivirel.scanner.app")
                        putParcelableArrayListExtra("DOCS", docs)
                        putExtra("SOURCE", shareSource.name)
                        putExtra("SHARE_SHEET_TYPE", shareType.name)
                        putExtra("COUNT_PAGE_SHARE", count)
                    }
            )
            ShareType.IMAGE -> arrayOf(
                    Intent("com.brivirel.scanner.SAVE_IMAGES").apply {
                        setPackage("com.brivirel.scanner.app")
                        putParcelableArrayListExtra("DOCS", docs)
                        putExtra("SOURCE", shareSource.name)
                        putExtra("COUNT_PAGE_SHARE", count)
                    }
            )
            else -> arrayOf(
                    Intent("com.brivirel.scanner.SAVE_PDF").apply {
                        setPackage("com.brivirel.scanner.app")
                        putParcelableArrayListExtra("DOCS", docs)
                        putExtra("SOURCE", shareSource.name)
                        putExtra("SHARE_SHEET_TYPE", shareType.name)
                        putExtra("COUNT_PAGE_SHARE", count)
                    },
                    Intent("com.brivirel.scanner.SAVE_IMAGES").apply {
                        setPackage("com.brivirel.scanner.app")
                        putParcelableArrayListExtra("DOCS", docs)
                        putExtra("SOURCE", shareSource.name)
                        putExtra("COUNT_PAGE_SHARE", count)
                    }
            )
        }
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, initialIntents)
        chooser.putExtra(Intent.EXTRA_EXCLUDE_COMPONENTS, excludedComponents)
        shareIntentInput.postValue(chooser)
    }

    /**
     * Counts the pages whose selected flag is set. An empty list gives 0.
     */
    private fun List<SelectableImage>.countSelected(): Int {
        return this
                .fold(0) { count, page ->
                    if (page.selected) {
                        count + 1
                    } else {
                        count
                    }
                }
    }

    /**
     * The job is kept in job2. The page provider runs on the IO dispatcher, so it must not touch
     * main-thread-only state.
     */
    fun launchProgressOfLimitedTrackedSharing(
            shareReceiver: DocumentShareReceiver,
            pagesProvider: () -> List<IndexedPageUri>,
            sharing: suspend (List<IndexedPageUri>) -> Unit
    ) {
        job2 = launch(Dispatchers.IO) {
            this@DocumentExportViewModel.shareReceiver = shareReceiver
            val pages = pagesProvider()
            // Past today's free share limit the limit dialog opens instead; the chooser's shares are
            // counted by ExportResultReceiver, the others here.
            // The promo page goes out last with an unpaid user's pages, uncounted by the limit.
            val promoUri = if (addsPromoPage) promoManager.getPromoImageUri() else null
            // The limit check uses pages.size, which leaves out the promo page. The promo page is
            // appended with index pages.size. The last argument is false for ShareSheet and
            // ShareZip and true for every other receiver.
            limitedExportViewModel.controller.invokeWithLimit(pages.size, { sharing(pages + listOfNotNull(promoUri?.let { IndexedPageUri(it, pages.size) })) }, {
                subDialogsInput.postValue(ExportSubDialog.Limit)
            }, shareReceiver != DocumentShareReceiver.ShareSheet && shareReceiver != DocumentShareReceiver.ShareZip)
        }
    }

    /** The limit sheet's "Send N pages": the share goes again with the first selected pages that today's free shares allow. */
    fun onLimitedSendClick() {
        // A null remaining count becomes 0, which makes the provider yield no pages. Example: 3
        // remaining shares and 5 selected pages give the first three selected pages in document
        // order.
        val allowed = remainingShares.value ?: 0
        defaultIndexedSelectedPageUrlsProvider = { provideIndexedSelectedPageUrls().take(allowed) }
        launch {
            limitedSendInput.postValue(Unit)
        }
    }

    /** Sets the share in progress to [linkSource]. */
    fun sendReopenEvent(linkSource: ShareMethodSource) {
        shareMethodSource = linkSource
    }

    /** The sharing terms' answer is kept, so the dialog is not asked again once accepted. */
    fun onRequestPolicy(requested: Boolean) {
        (settings as AppSettings).isPrivacyPolicyAccepted = requested
        // settings is smart-cast to AppSettings by the cast on the line above. Rejected is always
        // the opposite of accepted.
        settings.isPrivacyPolicyRejected = !requested
        linkSharingAllowed.postValue(requested)
        launch {
            policyRequestInput.postValue(requested)
        }
    }

    /**
     * Posted from a coroutine, like the other UI events here.
     */
    fun onSettingsClick() {
        launch {
            openSettingsInput.postValue(Unit)
        }
    }

    /**
     * The new name is posted only after rename returns, so a failed rename leaves the export name
     * unchanged.
     */
    fun renameDocument(name: String) {
        launch {
            documentRepository.rename(documentPath, name)
            fileNameInput.postValue(name)
        }
    }

    /** The file info's settings action: the export dialog shows the settings. */
    fun onInfoActionClick() {
        viewModeInput.postValue(ExportViewMode.SETTINGS)
    }

    /**
     * Posts both the placement event and the sub-dialog request, in that order.
     */
    fun requestPageNumberPlacement() {
        launch {
            placePageNumbersInput.postValue(Unit)
            subDialogsInput.postValue(ExportSubDialog.PlacePageNumber)
        }
    }

    /** The page-numbers switch: numbers go on at the default placement, or off again. */
    fun requestPageNumbers() {
        // The toggle reads the LiveData's value, which reflects a posted change only after the
        // main thread has delivered it.
        launch {
            pageNumbersRequestInput.postValue(Unit)
            changePageNumberParams(if (pageNumberParamsInput.value == null) NumberParams(DEFAULT_PAGE_NUMBER_GRAVITY, DEFAULT_PAGE_NUMBER_SIZE, DEFAULT_PAGE_NUMBER_COLOR) else null)
        }
    }

    /**
     * Clearing lastShareType first means a completed sheet share leaves no pending blocked type.
     */
    fun shareSheet(shareType: ShareType, shareSource: DocumentShareSource) {
        lastShareType = null
        this.shareType = shareType
        this.shareSource = shareSource
        launchProgressOfLimitedTrackedSharing(
                DocumentShareReceiver.ShareSheet,
                defaultIndexedSelectedPageUrlsProvider
        ) { pages ->
            // Images go out as the page images themselves (a JPEG each), every other type as one PDF.
            val intent = if (shareType == ShareType.IMAGE) buildShareIntent(null, null).setAction(Intent.ACTION_SEND_MULTIPLE).setType("image/jpeg")
                    .putParcelableArrayListExtra(Intent.EXTRA_STREAM, generateSharableImagesFIleUri(pages.mapTo(ArrayList()) { it.uri }))
            else buildShareIntent(generateSharablePdfFIleUri(pages, shareType == ShareType.PDF_EDITABLE), null)
            // For IMAGE, each page URI is converted to a sharable image file, and the promo page
            // goes out with the user's pages.
            openShareChooser(intent, shareType, pages)
        }
    }

    fun startLoading(shareType: ShareType) {
        launch {
            // For a non-premium user checkPremiumForShare returns false whatever the type, so this
            // path shares only for premium users.
            if (checkPremiumForShare(shareType)) {
                shareSheet(shareType, shareSource)
            }
        }
    }

    override fun onEmailClick() {
        // The provider is captured before the package check, so a limited send's truncated
        // provider applies here too.
        val pagesProvider = defaultIndexedSelectedPageUrlsProvider
        val packageName = mailPackage.value
        // Without a chosen mail app, nothing is shared; the mail goes to the picked account.
        if (packageName != null) {
            shareToPackage(packageName, DocumentShareReceiver.Mail, pagesProvider, receiverName)
        }
    }

    /**
     * The intent is addressed to that package, so it goes straight to the app rather than through
     * a chooser.
     */
    override fun onWeChatClick() =
            shareToPackage("com.tencent.mm", DocumentShareReceiver.WeChat, defaultIndexedSelectedPageUrlsProvider)

    /** The send-to-myself address: the account picked with the mail app. */
    private var receiverName: String? = null

    /**
     * receiverName is stored at once, while the mail package is posted and reaches onEmailClick
     * only after delivery.
     */
    override fun saveEmail(target: ExportEmailTarget) {
        receiverName = target.name
        launch {
            mailPackageInput.postValue(target.packageName)
        }
    }

    override fun requestToOpenEmailPicker() {
        launch {
            emailPickerInput.postValue(Unit)
        }
    }

    /**
     * Runs the same share as the email button, addressed to the saved receiverName.
     */
    override fun actionToShareToMySelf() {
        launch {
            onEmailClick()
        }
    }

    /**
     * This share has no package, chooser or OCR; the plain ACTION_SEND PDF intent is posted as it
     * is.
     */
    override fun shareMore() {
        launchProgressOfLimitedTrackedSharing(DocumentShareReceiver.More, defaultIndexedSelectedPageUrlsProvider) { pages ->
            val uri = generateSharablePdfFIleUri(pages, false)
            shareIntentInput.postValue(buildShareIntent(uri, null))
        }
    }

    /**
     * Uses postValue, so it is callable from the IO share coroutines.
     */
    fun showErrorMessage(message: Int) {
        errorMessageInput.postValue(message)
    }

    override fun onGoogleDriveClick() =
            shareToPackage(
                    "com.google.android.apps.docs",
                    DocumentShareReceiver.GoogleDrive,
                    defaultIndexedSelectedPageUrlsProvider
            )

    /**
     * Non-premium users get the promo page as the last page of the print list. exportName names
     * the print job.
     */
    override fun print() {
        launchProgressOfLimitedTrackedSharing(DocumentShareReceiver.Print, defaultIndexedSelectedPageUrlsProvider) { pages ->
            // The print adapter renders the pages for the printer's page, so no PDF file is made here.
            printInput.postValue(exportName to pages)
        }
    }

    /**
     * The private saveImages suspends, so it is started from a coroutine here.
     */
    override fun saveImages() {
        launch {
            saveImages(defaultIndexedSelectedPageUrlsProvider)
        }
    }

    /**
     * The field changes as soon as the coroutine runs, while the LiveData read by
     * generateSharablePdfFIle changes only after the posted value is delivered.
     */
    fun changePageNumberParams(params: NumberParams?) {
        launch {
            pageNumberPlacementParams = params
            pageNumberParamsInput.postValue(params)
        }
    }

    /**
     * Only non-premium users are stopped. The requested type is kept in lastShareType, and only
     * LINK, TXT and PDF_EDITABLE emit a premium source. Other types return false with no event.
     */
    fun checkPremiumForShare(shareType: ShareType): Boolean {
        if (!(premiumManager as PremiumStatusWatcher).isPremium) {
            // The type is kept so that the share can be resumed after premium is bought.
            lastShareType = shareType
            when (shareType) {
                ShareType.LINK -> premiumShareSourceInput.postValue(PremiumSource.ShareLink)
                ShareType.TXT -> premiumShareSourceInput.postValue(PremiumSource.ShareTxt)
                ShareType.PDF_EDITABLE -> premiumShareSourceInput.postValue(PremiumSource.ShareEditablePDF)
                else -> {
                }
            }
            return false
        } else {
            lastShareType = null
            return true
        }
    }

    override fun onQQClick() =
            shareToPackage("com.tencent.mobileqq", DocumentShareReceiver.QQ, defaultIndexedSelectedPageUrlsProvider)

    /**
     * Disposes the injected model's premium observer along with this ViewModel.
     */
    override fun onCleared() {
        super.onCleared()
        limitedExportViewModel.premiumObserver?.dispose()
    }

    /**
     * The page-number preview view sets the size and color. The margin is the dimension in pixels,
     * truncated to an Int, e.g. 12.6 becomes 12.
     */
    fun buildPageNumberPdfParams(ofParams: NumberParams): PageNumberPdfParams {
        val preview = PageNumberPreview(application, ofParams.size, ofParams.color)
        val margin = application.resources.getDimension(R.dimen.page_number_margin).toInt()
        val position = FixedPageNumberPosition(ofParams.gravity, margin)
        return PageNumberDrawer(preview, position)
    }

    /**
     * The file is named after exportName. Page numbers are drawn only when params are set, and
     * text blocks are loaded only when withOcr is true. Only IOException is caught and turned into
     * an error message and a null result; other exceptions reach the caller.
     */
    suspend fun generateSharablePdfFIle(pages: List<IndexedPageUri>, withOcr: Boolean): File? {
        return try {
            val exportFile = ShareFileUtils.createShareFile(application, "pdf", exportName)
            val pageNumberParams = pageNumberParamsInput
                    .value
                    ?.let(::buildPageNumberPdfParams)
            val ocrResultList = if (withOcr) {
                documentRepository.repository.getPageTextBlocks(documentPath)
            } else {
                emptyList()
            }
            @Suppress("BlockingMethodInNonBlockingContext")
            pdfProcessor
                    .generate(pages, pageCanvasDrawingOperation = pageNumberParams, textPages = ocrResultList)
                    .save(application, Uri.fromFile(exportFile))
            exportFile
        } catch (e: IOException) {
            Timber.e(e)
            showErrorMessage(R.string.error_unknown)
            null
        }
    }

    /**
     * A failed PDF gives null without a toast, while a failed URI shows a toast and also gives
     * null.
     */
    suspend fun generateSharablePdfFIleUri(pages: List<IndexedPageUri>, withOcr: Boolean): Uri? {
        return generateSharablePdfFIle(pages, withOcr)?.let {
            try {
                ShareFileUtils.uriForFile(application, it)
            } catch (e: IllegalArgumentException) {
                // The toast is posted to the main looper because this runs on the IO dispatcher.
                Handler(Looper.getMainLooper()).post(
                        { Toast.makeText(application, R.string.error_unknown, Toast.LENGTH_LONG).show() }
                )

                // The error is logged only when a Timber tree is planted.
                if (Timber.treeCount > 0) {
                    Timber.e(
                            e,
                            "Issue with sharing files. Can not create URI."
                    )
                }
                null
            }
        }
    }

    /**
     * Nothing is posted to the UI; only lastSharedUri records the result.
     */
    override fun savePdf() {
        launchProgressOfLimitedTrackedSharing(DocumentShareReceiver.Pdf, defaultIndexedSelectedPageUrlsProvider) { pages ->
            lastSharedUri = generateSharablePdfFIleUri(pages, shareType == ShareType.PDF_EDITABLE)
        }
    }

    /**
     * Every caller starts from this PDF ACTION_SEND. The image share overrides the action and type
     * afterwards. The calling package and activity use the androidx ShareCompat extra keys, and
     * the text is the current share text.
     */
    fun buildShareIntent(pdfFileUri: Uri?, internalReceiverEmails: String?): Intent {
        return Intent()
                .setAction(Intent.ACTION_SEND)
                .putExtra(
                        "androidx.core.app.EXTRA_CALLING_PACKAGE",
                        application.packageName
                )
                .putExtra(
                        "androidx.core.app.EXTRA_CALLING_ACTIVITY",
                        callingActivity
                )
                .addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
                .putExtra(
                        Intent.EXTRA_TEXT,
                        getShareText()
                )
                .apply {
                    if (internalReceiverEmails != null) {
                        putExtra(
                                Intent.EXTRA_EMAIL,
                                arrayOf(internalReceiverEmails)
                        )
                    }
                }
                .setType("application/pdf")
                .apply {
                    if (pdfFileUri != null) {
                        putExtra(Intent.EXTRA_STREAM, pdfFileUri)
                    }
                }
    }

    /**
     * Returns an empty string while no share text has been set.
     */
    fun getShareText() = shareText.value.orEmpty()
}
