/*
 * Backs the screen that exports several documents at once. Each share action turns the selected
 * documents into one PDF per document, or passes their page images on. It wraps the files in an
 * Intent and posts it to navigator for the screen to start. Most actions go through
 * launchProgressOfTrackedSharing, which runs the work on the IO dispatcher, sets inProgress around
 * it and then sends an analytics event with the page count, the duration and the mix of scan and
 * non-scan documents. A document whose PDF or URI cannot be made becomes a null entry and a posted
 * generic error instead of an exception. exportSource and receiversActions hand these LiveData
 * streams and actions to observers through interfaces.
 */
package com.brivirel.scanner.export.multiFile

import android.app.Application
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.core.app.ShareCompat.EXTRA_CALLING_ACTIVITY
import androidx.core.app.ShareCompat.EXTRA_CALLING_PACKAGE
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.brivirel.ktandroid.arch.SingleEventLiveData
import com.brivirel.scanner.NavigatorActivity
import com.brivirel.scanner.analytics.AnalyticsManager
import com.brivirel.scanner.analytics.event.ShareDocumentEvent
import com.brivirel.scanner.analytics.event.shareLink.ShareMethodSource
import com.brivirel.scanner.app.R
import com.brivirel.scanner.documents.DocumentNavigator
import com.brivirel.scanner.documents.entities.SharableDoc
import com.brivirel.scanner.documents.itemVariant.ItemVariantPreferences
import com.brivirel.scanner.export.common.ExportViewModel
import com.brivirel.scanner.export.common.ExportLiveDataSource
import com.brivirel.scanner.export.common.ExportEmailTarget
import com.brivirel.scanner.export.common.receivers.ExportReceiversActions
import com.brivirel.scanner.export.common.MyAccount
import com.brivirel.scanner.export.common.ShareType
import com.brivirel.scanner.export.common.SendToMySelfPreferences
import com.brivirel.scanner.export.common.ShareFileUtils
import com.brivirel.scanner.export.common.getPageTextBlocks
import com.brivirel.scanner.analytics.event.enum_.LibraryViewItem
import com.brivirel.scanner.documents.itemVariant.ItemVariant
import com.brivirel.scanner.pdf.generate
import com.brivirel.scanner.pdf.save
import android.widget.Toast
import com.brivirel.scanner.export.singleFile.dto.IndexedPageUri
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import org.koin.core.component.inject
import timber.log.Timber
import java.io.File
import java.io.IOException

/**
 * callingActivity goes into every share Intent as the calling-activity extra, and sharableDocs
 * stays fixed for the life of the view model and drives every action below.
 */
class ExportMultiFilesViewModel(
    private val application: Application,
    private val callingActivity: ComponentName,
    private val sharableDocs: List<SharableDoc>,
    private val documentsRepository: DocumentNavigator,
) : ExportViewModel(application) {

    private val mutableSharedItem = MutableLiveData<String?>()
    val sharedItem: LiveData<String?> = mutableSharedItem
    /**
     * Reads true once sharedItem holds a non-null value and false while it holds null; like any
     * map result it emits only after sharedItem has a value.
     */
    val sharedItemLoaded = sharedItem.map { it != null }

    /**
     * The same object as the base class's inProgress, so it reads true while a tracked share block
     * is running.
     */
    val sendingState: LiveData<Boolean> = inProgress

    private val mutableReceiverName = MutableLiveData<String>()
    val receiverName = mutableReceiverName

    private val mutableReceivers = MutableLiveData<List<MyAccount>?>()
    val receivers = mutableReceivers

    private val mutableExportAllowed = MutableLiveData<Boolean>()
    val exportAllowed = mutableExportAllowed

    private val mutableMailPackage = MutableLiveData<String>()
    val mailPackage = mutableMailPackage

    private val mutableShowQr = MutableLiveData<Boolean>()
    val links: LiveData<Boolean> = mutableShowQr

    private val mutableTryPrintDoc = MutableLiveData<Boolean>()
    val progress = mutableTryPrintDoc

    /**
     * requestToOpenEmailPicker posts true here, and receiversActions hands it out as
     * getEmailPicker.
     */
    private val mutableProgress = SingleEventLiveData<Boolean>()
    val error = mutableProgress

    /**
     * Every Intent the screen should start arrives here: direct shares, choosers, save requests
     * and the send-to-myself mail alike.
     */
    private val mutableCloseScreenLiveEvent = MutableLiveData<Intent>()
    val navigator: LiveData<Intent> = mutableCloseScreenLiveEvent

    private val errorMessage = SingleEventLiveData<Int>()

    val showError: LiveData<Int> = errorMessage

    private val mutableProgressExpect = SingleEventLiveData<String>()
    val superState: LiveData<String> = mutableProgressExpect

    private val mutableQrAndCloudVisibility = SingleEventLiveData<List<File?>>()

    val printDocumentTrigger: LiveData<List<File?>> = mutableQrAndCloudVisibility

    /**
     * Read in trackShareEvent to report whether the library shows compact or big items.
     */
    private val itemVariantProvider: ItemVariantPreferences by inject()

    /**
     * Carries the print job title and the page URIs posted by print; observers get it through
     * exportSource.getLinks.
     */
    private val printInput = SingleEventLiveData<Pair<String, List<IndexedPageUri>>>()
    private val finishInput = SingleEventLiveData<Boolean>()

    /** The streams RootExportStrategyHelper observes (start intent, error, print, finish, progress). */
    val exportSource = object : ExportLiveDataSource {
        override fun getSuperState(): LiveData<Intent> = navigator
        override fun getError(): LiveData<Int> = showError
        override fun getLinks(): LiveData<Pair<String, List<IndexedPageUri>>> = printInput
        override fun getFiles(): LiveData<Boolean> = finishInput
        override fun getProgress(): LiveData<Boolean> = sendingState
    }

    /** The export receivers as this view model names them. */
    val receiversActions = object : ExportReceiversActions {
        override fun onEmailClick() = shareToMail()
        override fun onQQClick() = shareToQQ()
        override fun onGoogleDriveClick() = shareToGoogleDrive()
        override fun print() = this@ExportMultiFilesViewModel.print()
        override fun shareMore() = this@ExportMultiFilesViewModel.shareMore()
        override fun saveImages() = this@ExportMultiFilesViewModel.saveImages()
        override fun savePdf() = this@ExportMultiFilesViewModel.savePdf()
        override fun actionToShareToMySelf() = this@ExportMultiFilesViewModel.actionToShareToMySelf()
        override fun onWeChatClick() = shareToWeChat()
        override fun requestToOpenEmailPicker() = this@ExportMultiFilesViewModel.requestToOpenEmailPicker()
        // The target's name and type are wrapped into a MyAccount, whose email then becomes the
        // receiver name.
        override fun saveEmail(target: ExportEmailTarget) = this@ExportMultiFilesViewModel.saveEmail(MyAccount(target.name, target.type))
        override fun getEmailPicker(): LiveData<Boolean> = error
        override fun getProgress(): LiveData<Boolean> = sendingState
    }

    /** The error of the last share, until the user leaves it. */
    val shareError: Int?
        get() = showError.value

    /**
     * Uses setValue, so it has to be called on the main thread; afterwards shareError reads null.
     */
    fun ignoreErrorAndResetState() {
        errorMessage.value = null
    }

    /**
     * Loads the receiver name early so that actionToShareToMySelf can read it from
     * receiverName.value; if it has not been posted yet, the mail carries no recipient.
     */
    init {
        launch { loadMyAccount() }
    }

    /**
     * The saved send-to-myself account names the receiver.
     */
    private fun loadMyAccount() {
        mutableReceiverName.postValue(SendToMySelfPreferences(application).getSendToMySelf().email)
    }

    /**
     * Generates no PDF: it posts the raw cropped page URIs, numbered across all documents.
     * Documents of 2 and 3 pages give indices 0 to 4, and the title is the document names joined
     * with ", ".
     */
    fun print() {
        launchProgressOfTrackedSharing(ShareDocumentEvent.Receiver.Print) {
            // The pages of every document go to the print framework as one job.
            printInput.postValue(sharableDocs.joinToString { it.docName } to
                sharableDocs.flatMap { it.croppedPagesUris }.mapIndexed { index, uri -> IndexedPageUri(uri as Uri, index) })
        }
    }

    /**
     * Shares one PDF per document straight to a fixed target package; shareToGoogleDrive and
     * shareToWeChat work the same way with their own packages.
     */
    fun shareToQQ() {
        launchProgressOfTrackedSharing(
            ShareDocumentEvent.Receiver.QQ,
            shareToPackage("com.tencent.mobileqq", null),
        )
    }

    fun shareToGoogleDrive() {
        launchProgressOfTrackedSharing(
            ShareDocumentEvent.Receiver.GoogleDrive,
            shareToPackage("com.google.android.apps.docs", null),
        )
    }

    fun shareToWeChat() {
        launchProgressOfTrackedSharing(
            ShareDocumentEvent.Receiver.WeChat,
            shareToPackage("com.tencent.mm", null),
        )
    }

    /**
     * Does nothing, and tracks nothing, while mailPackage has no value, so the mail package has to
     * be posted before the click.
     */
    fun shareToMail() {
        val packageName = mailPackage.value
        if (packageName != null) {
            launchProgressOfTrackedSharing(ShareDocumentEvent.Receiver.Mail, shareToPackage(packageName, null))
        }
    }

    /**
     * Only signals the screen to open the picker; the chosen account comes back through saveEmail.
     */
    fun requestToOpenEmailPicker() {
        launch { mutableProgress.postValue(true) }
    }

    /**
     * Wraps the PDF send intent in an untitled system chooser, so the user can pick any app that
     * takes several PDF streams.
     */
    fun shareMore() {
        launchProgressOfTrackedSharing(ShareDocumentEvent.Receiver.More) {
            val fileUris = generateSharablePdfFileUris(sharableDocs, false)
            mutableCloseScreenLiveEvent.postValue(Intent.createChooser(createEmailIntent(null, fileUris), null))
        }
    }

    /**
     * Leaves the saving to an in-app component of the explicit SAVE_IMAGES action; the documents
     * travel as a parcelable list under DOCS, and nothing is generated here. savePdf does the same
     * with SAVE_PDF.
     */
    fun saveImages() {
        launchProgressOfTrackedSharing(ShareDocumentEvent.Receiver.Gallery) {
            mutableCloseScreenLiveEvent.postValue(
                Intent("com.brivirel.scanner.SAVE_IMAGES").setPackage("com.brivirel.scanner.app").putParcelableArrayListExtra("DOCS", ArrayList(sharableDocs)),
            )
        }
    }

    fun savePdf() {
        launchProgressOfTrackedSharing(ShareDocumentEvent.Receiver.Pdf) {
            mutableCloseScreenLiveEvent.postValue(
                Intent("com.brivirel.scanner.SAVE_PDF").setPackage("com.brivirel.scanner.app").putParcelableArrayListExtra("DOCS", ArrayList(sharableDocs)),
            )
        }
    }

    /**
     * Bypasses launchProgressOfTrackedSharing, so it raises no progress flag and sends no event;
     * the recipient is whatever receiverName holds once the PDFs are finished.
     */
    fun actionToShareToMySelf() {
        launch {
            val fileUris = generateSharablePdfFileUris(sharableDocs, false)
            mutableCloseScreenLiveEvent.postValue(createEmailIntent(receiverName.value, fileUris))
        }
    }

    fun saveEmail(account: MyAccount) {
        launch { mutableReceiverName.postValue(account.email) }
    }

    /**
     * Always posts R.string.error_unknown to showError; postValue lets it be called from the IO
     * dispatcher.
     */
    fun onError(errorCode: Int) {
        errorMessage.postValue(R.string.error_unknown)
    }

    /**
     * Keeps one entry per document, in order, with null where generation failed; shareZip drops
     * those nulls.
     */
    private suspend fun generateSharablePdfFiles(sharableDocs: List<SharableDoc>, includeBookmarks: Boolean): List<File?> {
        return sharableDocs.map { doc ->
            generateSharablePdfFile(doc, includeBookmarks)
        }
    }

    /**
     * Creates the share file first, then renders the cropped pages into a PDF and saves it there.
     * Only IOException is caught, which logs, posts the generic error and returns null. Text
     * blocks from the repository are embedded only when includeBookmarks is set, and every call
     * shown passes false.
     */
    private suspend fun generateSharablePdfFile(sharableDoc: SharableDoc, includeBookmarks: Boolean): File? {
        return try {
            val file = ShareFileUtils.createShareFile(application, "pdf", sharableDoc.docName)
            val indexedPageUris = sharableDoc.croppedPagesUris.mapIndexed { index, uri ->
                IndexedPageUri(
                    uri = uri as Uri,
                    index = index,
                )
            }
            val bookmarks = if (includeBookmarks) {
                documentsRepository.repository.getPageTextBlocks(sharableDoc.path)
            } else {
                listOf()
            }
            val document = pdfProcessor.generate(indexedPageUris, textPages = bookmarks)
            document.save(application, Uri.fromFile(file))
            file
        } catch (e: IOException) {
            Timber.e(e)
            onError(R.string.error_unknown)
            null
        }
    }

    /**
     * The list length always equals the document count, because a document whose PDF or URI fails
     * stays in it as null.
     */
    private suspend fun generateSharablePdfFileUris(sharableDocs: List<SharableDoc>, includeBookmarks: Boolean): List<Uri?> {
        return sharableDocs.map { sharableDoc ->
            generateSharablePdfFile(sharableDoc, includeBookmarks)?.let { sharablePdfFile ->
                sharablePdfFile.let { file -> getFileUri(file) }
            }
        }
    }

    /**
     * uriForFile throws IllegalArgumentException for a file it cannot expose. The toast is posted
     * to the main looper because this runs on the IO dispatcher, and logging is skipped while no
     * Timber tree is planted.
     */
    private fun getFileUri(pdfFile: File): Uri? {
        return try {
            ShareFileUtils.uriForFile(application, pdfFile)
        } catch (e: IllegalArgumentException) {
            val mainHandler = Handler(Looper.getMainLooper())
            mainHandler.post { Toast.makeText(application, R.string.error_unknown, Toast.LENGTH_LONG).show() }
            if (Timber.treeCount > 0) {
                Timber.e(
                    e,
                    "Issue with sharing files. Can not create URI.",
                )
            }
            null
        }
    }

    /**
     * Builds the ACTION_SEND_MULTIPLE intent used by every PDF share path, not only mail; it adds
     * a recipient only when emailReceiverAddress is non-null.
     */
    private fun createEmailIntent(
        emailReceiverAddress: String?,
        filesUris: List<Uri?>,
    ): Intent {
        return Intent().setAction(Intent.ACTION_SEND_MULTIPLE)
            .apply {
                // The calling package and calling activity extras let the receiving app see this
                // app and activity as the sender.
                putExtra(EXTRA_CALLING_PACKAGE, application.packageName)
                putExtra(EXTRA_CALLING_ACTIVITY, this@ExportMultiFilesViewModel.callingActivity)
                // FLAG_ACTIVITY_NEW_DOCUMENT opens the started activity as its own entry in
                // recents.
                addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
                if (emailReceiverAddress != null) {
                    putExtra(Intent.EXTRA_EMAIL, arrayOf(emailReceiverAddress))
                }
                // shareSheet replaces this type with image/jpeg for image shares.
                type = "application/pdf"
                // Copied into an ArrayList because putParcelableArrayListExtra takes one; null
                // entries from failed documents are kept.
                val filesUris = ArrayList(filesUris)
                putParcelableArrayListExtra(Intent.EXTRA_STREAM, filesUris)
            }
    }

    /**
     * The order matters. The flag is raised before block and cleared after it, and the event is
     * tracked only once block returns, with the duration measured from before the flag went up.
     * pagesCount adds up the cropped pages of all documents, for example 2 + 3 = 5, however many
     * PDFs succeeded.
     */
    private fun launchProgressOfTrackedSharing(shareReceiver: ShareDocumentEvent.Receiver, block: suspend () -> Unit) {
        job2 = launch(Dispatchers.IO) {
            val startTime = System.currentTimeMillis()
            inProgress.postValue(true)
            block()
            inProgress.postValue(false)
            trackShareEvent(
                shareReceiver = shareReceiver,
                pagesCount = sharableDocs.sumOf { it.croppedPagesUris.size },
                shareDocumentMethod = ShareDocumentEvent.Method.PDF,
                durationMillis = System.currentTimeMillis() - startTime,
            )
        }
    }

    /**
     * Returns the work instead of running it, so PDF generation happens inside the caller's
     * tracked launch on the IO dispatcher.
     */
    private fun shareToPackage(packageName: String, emailReceiverAddress: String?): suspend () -> Unit = {
        val fileUris = generateSharablePdfFileUris(sharableDocs, false)
        mutableCloseScreenLiveEvent.postValue(createEmailIntent(emailReceiverAddress, fileUris).setPackage(packageName))
    }

    /**
     * The type is set after createEmailIntent, so image shares replace its application/pdf; the
     * chooser is then built by launchShareSheet.
     */
    fun shareSheet(shareType: ShareType, shareSource: ShareDocumentEvent.Source) {
        launchProgressOfTrackedSharing(ShareDocumentEvent.Receiver.ShareSheet) {
            // Images go out as the documents' page images (a JPEG each), every other type as one PDF a document.
            val fileUris = if (shareType == ShareType.IMAGE) generateSharableImagesFIleUri(sharableDocs.flatMapTo(ArrayList()) { doc -> doc.croppedPagesUris.map { it as Uri } })
            else generateSharablePdfFileUris(sharableDocs, false)
            launchShareSheet(createEmailIntent(null, fileUris).setType(if (shareType == ShareType.IMAGE) "image/jpeg" else "application/pdf"), shareType)
        }
    }

    /**
     * When archiveFiles returns null, no intent is posted, but the event is still tracked.
     */
    fun shareZip(shareSource: ShareDocumentEvent.Source, linkSource: ShareMethodSource) {
        launchProgressOfTrackedSharing(ShareDocumentEvent.Receiver.ShareZip) {
            // One archive holds a PDF a document; as the sheet's other options, it counts no pages against the daily limit.
            val pdfs = generateSharablePdfFiles(sharableDocs, false).filterNotNull()
            zipExporter.archiveFiles(pdfs.toTypedArray())?.let { mutableCloseScreenLiveEvent.postValue(createTrackZipShareIntent(it, 0)) }
        }
    }

    /**
     * Always reports the Library source, whatever source the share action was given.
     */
    private fun trackShareEvent(
        shareReceiver: ShareDocumentEvent.Receiver,
        pagesCount: Int,
        shareDocumentMethod: ShareDocumentEvent.Method,
        durationMillis: Long,
    ) {
        // isSecure is what counts a document here. With 3 documents, 3 secure ones give true, 0
        // give false and 1 gives null; an empty list matches the first branch, because 0 equals
        // its size, and gives true.
        val scannedDocsCount = sharableDocs.count { it.isSecure }
        // true when every shared doc is a scan, false when none is, null when mixed
        val shareScanDocType = when (scannedDocsCount) {
            sharableDocs.size -> true
            0 -> false
            else -> null
        }
        val tutorialScanSettingsEvent = ShareDocumentEvent(
            ShareDocumentEvent.Source.Library,
            shareReceiver,
            sharableDocs.size,
            pagesCount,
            shareScanDocType,
            durationMillis,
            shareDocumentMethod,
            null,
            if (itemVariantProvider.getItemVariant() == ItemVariant.COMPACT) LibraryViewItem.Compact else LibraryViewItem.Big,
        )
        AnalyticsManager.tracker.track(tutorialScanSettingsEvent)
    }

    /**
     * The IntentSender of a broadcast PendingIntent lets the system tell this app's
     * EXPORT_TRACK_ACTION receiver which target the user chose; FLAG_UPDATE_CURRENT reuses the
     * existing PendingIntent and updates it.
     */
    private fun launchShareSheet(intent: Intent, shareType: ShareType) {
        val context = application
        // Keeps this app's NavigatorActivity out of the chooser's targets.
        val excludedComponents = arrayOf(ComponentName(context, NavigatorActivity::class.java))
        val chooserIntent = Intent.createChooser(
            intent,
            null,
            PendingIntent.getBroadcast(
                context,
                5,
                Intent("EXPORT_TRACK_ACTION").setPackage("com.brivirel.scanner.app"),
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    // From Android 12 a PendingIntent has to state its mutability; it is mutable
                    // so the system can fill in the chosen component when it fires.
                    PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                } else {
                    PendingIntent.FLAG_UPDATE_CURRENT
                },
            ).intentSender,
        )
        // TXT shares get no extra save actions at the top of the chooser.
        if (shareType != ShareType.TXT) {
            // The position of the share type decides which save actions are offered first
            val initialIntents = when (shareType.ordinal) {
                // Ordinal 5 offers only saving images, 3 and 4 only saving a PDF tagged with the
                // share type name, and any other ordinal offers both, PDF first, over one shared
                // docs list.
                5 -> listOf(
                    Intent("com.brivirel.scanner.SAVE_IMAGES").apply {
                        setPackage("com.brivirel.scanner.app")
                        putParcelableArrayListExtra("DOCS", ArrayList(sharableDocs))
                    },
                ).toTypedArray()
                3, 4 -> listOf(
                    Intent("com.brivirel.scanner.SAVE_PDF").apply {
                        setPackage("com.brivirel.scanner.app")
                        putParcelableArrayListExtra("DOCS", ArrayList(sharableDocs))
                        putExtra("SHARE_SHEET_TYPE", shareType.name)
                    },
                ).toTypedArray()
                else -> {
                    val docs = ArrayList(sharableDocs)
                    listOf(
                        Intent("com.brivirel.scanner.SAVE_PDF").apply {
                            setPackage("com.brivirel.scanner.app")
                            putParcelableArrayListExtra("DOCS", docs)
                            putExtra("SHARE_SHEET_TYPE", shareType.name)
                        },
                        Intent("com.brivirel.scanner.SAVE_IMAGES").apply {
                            setPackage("com.brivirel.scanner.app")
                            putParcelableArrayListExtra("DOCS", docs)
                        },
                    ).toTypedArray()
                }
            }
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, initialIntents)
        }
        chooserIntent.putExtra(Intent.EXTRA_EXCLUDE_COMPONENTS, excludedComponents)
        // Posted like every other share intent, so the screen starts the chooser.
        mutableCloseScreenLiveEvent.postValue(chooserIntent)
    }
}
