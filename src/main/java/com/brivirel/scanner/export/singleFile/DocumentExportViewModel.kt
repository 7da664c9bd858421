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
import androidx.core.content.FileProvider
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.brivirel.ktandroid.arch.SingleLiveEvent
import com.brivirel.ktandroid.arch.combineLatest
import com.brivirel.scanner.NavigatorActivity
import com.brivirel.scanner.app.R
import com.brivirel.scanner.documents.DocumentNavigator
import com.brivirel.scanner.documents.entities.Path
import com.brivirel.scanner.documents.entities.SharableDoc
import com.brivirel.scanner.export.common.DocumentShareReceiver
import com.brivirel.scanner.export.common.DocumentShareSource
import com.brivirel.scanner.export.common.ExportEmailTarget
import com.brivirel.scanner.export.common.ExportLiveDataSource
import com.brivirel.scanner.export.common.ExportViewModel
import com.brivirel.scanner.export.common.ShareMethodSource
import com.brivirel.scanner.export.common.ShareType
import com.brivirel.scanner.export.common.receivers.ExportReceiversActions
import com.brivirel.scanner.export.singleFile.dto.IndexedPageUri
import com.brivirel.scanner.export.singleFile.dto.SelectableImage
import com.brivirel.scanner.export.singleFile.info.ExportFileInfoState
import com.brivirel.scanner.export.singleFile.pageNumbering.PageNumberColor
import com.brivirel.scanner.export.singleFile.pageNumbering.PageNumberPdfParams
import com.brivirel.scanner.export.singleFile.pageNumbering.PageNumberPreview
import com.brivirel.scanner.export.singleFile.pageNumbering.PageNumberSize
import com.brivirel.scanner.export.singleFile.pageNumbering.placement.PlacePageNumberHost
import com.brivirel.scanner.export.singleFile.pageNumbering.placement.view.NumberParams
import com.brivirel.scanner.export.singleFile.pageNumbering.position.FixedPageNumberPosition
import com.brivirel.scanner.export.singleFile.pageNumbering.position.PageNumberGravity
import com.brivirel.scanner.export.singleFile.promo.PromoImageUriProvider
import com.brivirel.scanner.export.singleFile.root.ExportViewMode
import com.brivirel.scanner.export.singleFile.settings.ExportHost
import com.brivirel.scanner.getpremium.PremiumSource
import com.brivirel.scanner.premium.PremiumStatusFlow
import com.brivirel.scanner.premium.PremiumStatusWatcher
import com.brivirel.scanner.privacy.PrivacyManager
import com.brivirel.scanner.provider.ErrorToastRunnable
import com.brivirel.scanner.settings.SettingsDefaults
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.package__2
import kotlinx.coroutines.withContext
import org.koin.core.component.get
import org.koin.core.component.inject
import timber.log.Timber
import java.io.File
import java.io.IOException
import java.util.LinkedList

class DocumentExportViewModel(
        application: Application,
        private val callingActivity: ComponentName,
        val document: SharableDoc,
        private val documentRepository: DocumentNavigator,
        private val premiumManager: PremiumStatusFlow,
        private val promoManager: PromoImageUriProvider
) : ExportViewModel(application),
        ExportLiveDataSource,
        ExportFileInfoState,
        ExportHost,
        ExportReceiversActions,
        PlacePageNumberHost {
    companion object {
        @JvmField
        val DEFAULT_PAGE_NUMBER_GRAVITY = PageNumberGravity.BottomEnd

        @JvmField
        val DEFAULT_PAGE_NUMBER_COLOR = PageNumberColor.Black

        @JvmField
        val DEFAULT_PAGE_NUMBER_SIZE = PageNumberSize.Max
    }

    var shareReceiver: DocumentShareReceiver? = null

    var pageNumberPlacementParams: NumberParams? = null

    var lastSharedUri: Uri? = null

    var lastShareType: ShareType? = null

    private val isSharingUnlocked = false

    val documentPath: Path = document.path

    val selectedPagesLiveData = MutableLiveData<List<SelectableImage>>()

    /**
     * The first page, selected or not. Null for an empty list.
     */
    val mainPageUriLiveData = Transformations.for_(selectedPagesLiveData) { pages: List<SelectableImage> ->
        pages.firstOrNull()?.uri
    }

    /**
     * True whenever the list holds any page, even if none is selected.
     */
    val sharedItemLoaded = Transformations.for_(selectedPagesLiveData) { pages: List<SelectableImage> ->
        pages.isNotEmpty()
    }

    val settingsListLiveData by lazy { MutableLiveData<List<Any>>() }

    val limitedPagesLiveData by lazy {
        Transformations.for_(selectedPagesLiveData) { pages: List<SelectableImage> ->
            pages.countSelected()
        }
    }

    private val shareTextInput = MutableLiveData<String>()
    val shareText: MutableLiveData<String> = shareTextInput

    private val fileNameInput = MutableLiveData<String>()
    override val fileName: MutableLiveData<String> = fileNameInput

    private val fileSizeInput = MutableLiveData<String>()
    override val fileSize: MutableLiveData<String> = fileSizeInput

    private val pagesCountInput = MutableLiveData<Int>()
    override val pagesCount: MutableLiveData<Int> = pagesCountInput

    private val mailPackageInput = MutableLiveData<String>()
    override val mailPackage: MutableLiveData<String> = mailPackageInput

    private val pageNumbersEnabledInput = MutableLiveData<Boolean>()
    val pageNumbersEnabled: MutableLiveData<Boolean> = pageNumbersEnabledInput

    private val ocrEnabledInput = MutableLiveData<Boolean>()
    override val ocrEnabled: MutableLiveData<Boolean> = ocrEnabledInput

    private val emailPickerInput = SingleLiveEvent<Unit>()
    override val emailPicker: SingleLiveEvent<Unit> = emailPickerInput

    override val progress: LiveData<Boolean> = loadingState

    private val errorMessageInput = SingleLiveEvent<Int>()
    override val errorMessage: LiveData<Int> = errorMessageInput

    private val shareIntentInput = SingleLiveEvent<Intent>()
    override val shareIntent: LiveData<Intent> = shareIntentInput

    private val openSettingsInput = SingleLiveEvent<Unit>()
    override val openSettings: LiveData<Unit> = openSettingsInput

    private val placePageNumbersInput = SingleLiveEvent<Unit>()
    override val placePageNumbers: LiveData<Unit> = placePageNumbersInput

    private val limitReachedInput = MutableLiveData<Boolean>()
    val limitReached: MutableLiveData<Boolean> = limitReachedInput

    private val limitedExportViewModel: LimitedExportViewModel by inject()

    private val limitedSendInput = SingleLiveEvent<Unit>()
    val limitedSend: SingleLiveEvent<Unit> = limitedSendInput

    val remainingShares = limitedExportViewModel.remainingShares

    val sharesLimit = limitedExportViewModel.sharesLimit

    val premiumLiveData = Transformations.for_(limitedExportViewModel.premiumStatus) { isPremium: Boolean ->
        isPremium || isSharingUnlocked
    }

    private val settings: SettingsDefaults = get()

    private val privacyManager = PrivacyManager(settings)

    private val policyRequestInput = SingleLiveEvent<Boolean>()
    val policyRequest: SingleLiveEvent<Boolean> = policyRequestInput

    /**
     * Every share action reads pages through this provider, so replacing it changes what all of
     * them export.
     */
    var defaultIndexedSelectedPageUrlsProvider: () -> List<IndexedPageUri> = ::provideIndexedSelectedPageUrls

    private val viewModeInput = MutableLiveData(ExportViewMode.INFO)

    val exportViewMode = Transformations.if_(viewModeInput) { mode: ExportViewMode ->
        MutableLiveData(mode)
    }

    private val pageNumbersRequestInput = SingleLiveEvent<Unit>()
    val pageNumbersRequest: SingleLiveEvent<Unit> = pageNumbersRequestInput

    private val premiumShareSourceInput = SingleLiveEvent<PremiumSource>()
    val premiumShareSource: SingleLiveEvent<PremiumSource> = premiumShareSourceInput

    private val pageNumberParamsInput = MutableLiveData<NumberParams?>(null)

    /**
     * Pairs the first selected page's URI, or null if none is selected, with the current params.
     */
    val placePageNumberParamsLiveData = Transformations.for_(
            combineLatest(selectedPagesLiveData, pageNumberParamsInput)
    ) { (pages, params): Pair<List<SelectableImage>, NumberParams?> ->
        pages.firstOrNull { it.selected }?.uri to params
    }

    /**
     * True whenever params have been set.
     */
    val isPageExportingWithNumbers = Transformations.for_(pageNumberParamsInput) { params: NumberParams? ->
        params != null
    }

    private val imagesSaver: ImagesSaver by inject()

    init {
        launch {
            fileNameInput.this_(document.name)
        }
    }

    var shareType = ShareType.FILE

    var shareSource = DocumentShareSource.Document

    var shareMethodSource = ShareMethodSource.DocView

    private fun shareToPackage(
            packageName: String,
            shareReceiver: DocumentShareReceiver,
            pagesProvider: () -> List<IndexedPageUri>
    ) {
        launchProgressOfLimitedTrackedSharing(shareReceiver, pagesProvider) { pages ->
            val uri = generateSharablePdfFIleUri(pages, shareType == ShareType.PDF_EDITABLE)
            shareIntentInput.this_(buildShareIntent(uri, null).setPackage(packageName))
        }
    }

    /**
     * Returns a new list on each call, holding only selected pages in their original order.
     */
    fun provideIndexedSelectedPageUrls(): LinkedList<IndexedPageUri> {
        return selectedPagesLiveData.value?.let { selectedPages ->
            var index = -1
            // The index advances for every page, selected or not, so each entry keeps its position
            // in the full list. For example, [selected, unselected, selected] gives indexes 0 and
            // 2.
            selectedPages.mapNotNullTo(LinkedList()) {
                index++

                if (it.selected) IndexedPageUri(it.uri, index)
                else null
            }
        } ?: LinkedList()
    }

    private suspend fun saveImages(pagesProvider: () -> List<IndexedPageUri>) {
        // Pages are resolved off the main thread and handed on as a fixed list
        val providerToProceed: () -> List<IndexedPageUri> = withContext(Dispatchers.Default) {
            val pages = pagesProvider()
            return@withContext { pages }
        }
        launchProgressOfLimitedTrackedSharing(DocumentShareReceiver.Gallery, providerToProceed) { pages ->
            imagesSaver.save(pages)
        }
    }

    private fun openShareChooser(shareIntent: Intent, shareType: ShareType, pages: List<IndexedPageUri>) {
        val docs = arrayListOf(document)
        // Keeps this app's NavigatorActivity out of the chooser targets.
        val excludedComponents = arrayOf<Parcelable>(ComponentName(application, NavigatorActivity::class.java))
        // Free users get one page fewer counted than they share, and premium users get the full
        // count. For example, 3 selected pages gives 2, and 0 selected pages gives -1, which is
        // raised to 0 below.
        var count = if (!(premiumManager as PremiumStatusWatcher).isPremium() && !isSharingUnlocked) {
            pages.size - 1
        } else {
            pages.size
        }
        if (count < 0) {
            count = 0
        }
        val trackIntent = Intent("EXPORT_TRACK_ACTION")
        trackIntent.putExtra("COUNT_TRACK_EXTRA", count)
        trackIntent.setPackage("com.brivirel.scanner.app")
        // From API 31 a PendingIntent must state its mutability, or creation throws. It is mutable
        // so the chooser can add the chosen target to the broadcast.
        val flags = if (Build.VERSION.SDK_INT >= 31) {
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
        val chooser = Intent.createChooser(
                shareIntent,
                null,
                PendingIntent.getBroadcast(application, 5, trackIntent, flags).intentSender
        )
        // PDF types offer only the save-PDF target and IMAGE offers only save-images. Every other
        // type offers both.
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
        shareIntentInput.this_(chooser)
    }

    /**
     * Zero for an empty list.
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

    fun launchProgressOfLimitedTrackedSharing(
            shareReceiver: DocumentShareReceiver,
            pagesProvider: () -> List<IndexedPageUri>,
            sharing: suspend (List<IndexedPageUri>) -> Unit
    ) {
        // The receiver is recorded before the work runs. The pages provider and the sharing block
        // both run on IO, so they may touch files directly.
        sharingJob = launch(Dispatchers.IO) {
            this@DocumentExportViewModel.shareReceiver = shareReceiver
            sharing(pagesProvider())
        }
    }

    fun onLimitedSendClick() {
        launch {
            limitedSendInput.this_(Unit)
        }
    }

    fun onRequestPolicy(requested: Boolean) {
        launch {
            policyRequestInput.this_(requested)
        }
    }

    fun onSettingsClick() {
        launch {
            openSettingsInput.this_(Unit)
        }
    }

    fun renameDocument(name: String) {
        launch {
            // fileName receives the name as passed in.
            documentRepository.renameWithUniqueName(documentPath, name)
            fileNameInput.this_(name)
        }
    }

    fun requestPageNumberPlacement() {
        launch {
            placePageNumbersInput.this_(Unit)
        }
    }

    fun requestPageNumbers() {
        launch {
            pageNumbersRequestInput.this_(Unit)
        }
    }

    fun shareSheet(shareType: ShareType, shareSource: DocumentShareSource) {
        // Clears the type held by a blocked premium check, since this share is going ahead.
        lastShareType = null
        this.shareType = shareType
        this.shareSource = shareSource
        launchProgressOfLimitedTrackedSharing(
                DocumentShareReceiver.ShareSheet,
                defaultIndexedSelectedPageUrlsProvider
        ) { pages ->
            val uri = generateSharablePdfFIleUri(pages, shareType == ShareType.PDF_EDITABLE)
            openShareChooser(buildShareIntent(uri, null), shareType, pages)
        }
    }

    fun startLoading(shareType: ShareType) {
        launch {
            if (checkPremiumForShare(shareType)) {
                // Passes the share source currently stored, not a new one.
                shareSheet(shareType, shareSource)
            }
        }
    }

    override fun onEmailClick() {
        val pagesProvider = defaultIndexedSelectedPageUrlsProvider
        val packageName = mailPackage.value
        // Without a chosen mail app, nothing is shared.
        if (packageName != null) {
            shareToPackage(packageName, DocumentShareReceiver.Mail, pagesProvider)
        }
    }

    override fun onWeChatClick() =
            shareToPackage("com.tencent.mm", DocumentShareReceiver.WeChat, defaultIndexedSelectedPageUrlsProvider)

    override fun saveEmail(target: ExportEmailTarget) {
        launch {
            mailPackageInput.this_(target.packageName)
        }
    }

    override fun requestToOpenEmailPicker() {
        launch {
            emailPickerInput.this_(Unit)
        }
    }

    override fun actionToShareToMySelf() {
        launch {
            // Runs the same path as the email button, with the stored mail package.
            onEmailClick()
        }
    }

    override fun shareMore() {
        launchProgressOfLimitedTrackedSharing(DocumentShareReceiver.More, defaultIndexedSelectedPageUrlsProvider) { pages ->
            val uri = generateSharablePdfFIleUri(pages, false)
            shareIntentInput.this_(buildShareIntent(uri, null))
        }
    }

    override fun showErrorMessage(message: Int) {
        errorMessageInput.this_(message)
    }

    override fun onGoogleDriveClick() =
            shareToPackage(
                    "com.google.android.apps.docs",
                    DocumentShareReceiver.GoogleDrive,
                    defaultIndexedSelectedPageUrlsProvider
            )

    override fun print() {
        // Only stores the URI, and it stays null if generation failed.
        launchProgressOfLimitedTrackedSharing(DocumentShareReceiver.Print, defaultIndexedSelectedPageUrlsProvider) { pages ->
            lastSharedUri = generateSharablePdfFIleUri(pages, false)
        }
    }

    override fun saveImages() {
        launch {
            saveImages(defaultIndexedSelectedPageUrlsProvider)
        }
    }

    fun changePageNumberParams(params: NumberParams) {
        launch {
            // The field and the LiveData are set together, and PDF generation reads the LiveData.
            pageNumberPlacementParams = params
            pageNumberParamsInput.this_(params)
        }
    }

    /**
     * Only non-premium users are stopped. The requested type is kept in lastShareType, and only
     * FILE, TXT and PDF_EDITABLE emit a premium source. Other types return false with no event.
     */
    private fun checkPremiumForShare(shareType: ShareType): Boolean {
        if (!(premiumManager as PremiumStatusWatcher).isPremium()) {
            lastShareType = shareType
            when (shareType) {
                ShareType.FILE -> premiumShareSourceInput.this_(PremiumSource.ShareLink)
                ShareType.TXT -> premiumShareSourceInput.this_(PremiumSource.ShareTxt)
                ShareType.PDF_EDITABLE -> premiumShareSourceInput.this_(PremiumSource.ShareEditablePDF)
                else -> {
                }
            }
            return false
        } else {
            // A premium user clears any type left over from an earlier blocked attempt.
            lastShareType = null
            return true
        }
    }

    override fun onQQClick() =
            shareToPackage("com.tencent.mobileqq", DocumentShareReceiver.QQ, defaultIndexedSelectedPageUrlsProvider)

    override fun onCleared() {
        super.onCleared()
        // The premium observer belongs to the injected LimitedExportViewModel, so it is released
        // here along with this model.
        limitedExportViewModel.premiumObserver?.dispose()
    }

    fun buildPageNumberPdfParams(ofParams: NumberParams): PageNumberPdfParams {
        val preview = PageNumberPreview(application, ofParams.size, ofParams.color)
        // The dimension comes back in pixels and is truncated to an int.
        val margin = application.resources.getDimension(R.dimen.page_number_margin).toInt()
        val position = FixedPageNumberPosition(ofParams.gravity, margin)
        return PageNumberPdfParams(preview, position)
    }

    /**
     * Returns null after showing an error only for IOException. Other exceptions reach the caller.
     */
    suspend fun generateSharablePdfFIle(pages: List<IndexedPageUri>, withOcr: Boolean): File? {
        return try {
            val exportFile = exportDoc()
                    .create(exportDirectory, "pdf", document.name)
            // Without placement params the PDF is built with no page numbers.
            val pageNumberParams = pageNumberParamsInput
                    .value
                    ?.let(::buildPageNumberPdfParams)
            // Page OCR data is loaded only when an editable PDF is wanted.
            val ocrResultList = if (withOcr) {
                documentRepository.getPages2(documentPath)
            } else {
                emptyList()
            }
            @Suppress("BlockingMethodInNonBlockingContext")
            pdfGenerator
                    .generate(pages, pageNumberParams = pageNumberParams, ocrResultList = ocrResultList)
                    .package__2(application, Uri.fromFile(exportFile))
            exportFile
        } catch (e: IOException) {
            Timber.for_(e)
            showErrorMessage(R.string.error_unknown)
            null
        }
    }

    /**
     * Null when the PDF could not be written or no content URI could be made for it.
     */
    suspend fun generateSharablePdfFIleUri(pages: List<IndexedPageUri>, withOcr: Boolean): Uri? {
        return generateSharablePdfFIle(pages, withOcr)?.let {
            try {
                FileProvider.new_(application, it)
            } catch (e: IllegalArgumentException) {
                // This runs on an IO thread, so the toast is posted to the main looper.
                Handler(Looper.getMainLooper()).post(
                        ErrorToastRunnable(
                                application,
                                0
                        )
                )

                // Logs only when a Timber tree is planted.
                if (Timber.treeCount() > 0) {
                    Timber.new_(
                            e,
                            "Issue with sharing files. Can not create URI."
                    )
                }
                null
            }
        }
    }

    override fun savePdf() {
        // Stores the URI for later use, and it stays null on failure.
        launchProgressOfLimitedTrackedSharing(DocumentShareReceiver.Pdf, defaultIndexedSelectedPageUrlsProvider) { pages ->
            lastSharedUri = generateSharablePdfFIleUri(pages, shareType == ShareType.PDF_EDITABLE)
        }
    }

    /**
     * A null URI gives an intent without EXTRA_STREAM, and null emails give no EXTRA_EMAIL. The
     * MIME type is always application/pdf.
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
     * An empty string when no share text was set.
     */
    fun getShareText() = shareText.value.orEmpty()
}
