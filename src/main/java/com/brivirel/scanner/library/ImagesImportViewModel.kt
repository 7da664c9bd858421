/*
 * Imports picked images and PDFs into new documents of one folder, checks scan limits, logs
 * analytics, and then runs text recognition over each created document. importUris or processUris
 * resets per-import state in beginImport and launches one IO job that runs processPdfFiles and/or
 * createImagesFile; when that job completes, recognize() starts. recognize walks pendingPaths one
 * document at a time, is called again through the recognizer's completion callback, and posts
 * recognitionDone after the last. Results and errors reach the UI only as single-event LiveData
 * signals, each kept private with a public alias to the same instance. A cancel stops the job
 * before it completes, and then no recognition runs.
 */
package com.brivirel.scanner.library

import android.content.Intent
import android.provider.Settings
import android.app.Application
import android.net.Uri
import com.brivirel.ktandroid.arch.SingleEventLiveData
import com.brivirel.scanner.analytics.AnalyticsManager
import com.brivirel.scanner.analytics.event.AddNewPageEvent
import com.brivirel.scanner.analytics.event.DocumentAddedEvent
import com.brivirel.scanner.analytics.event.ImportDone
import com.brivirel.scanner.analytics.event.ImportDone.DocExt
import com.brivirel.scanner.analytics.event.ImportDone.Source
import com.brivirel.scanner.analytics.event.enum_.ScanMode
import com.brivirel.scanner.basescanner.jobScoped.ScopedAndroidViewModel
import com.brivirel.scanner.documents.DocumentCreator
import com.brivirel.scanner.app.R
import com.brivirel.scanner.detector.ImageSource
import com.brivirel.scanner.documents.DocumentFiles
import com.brivirel.scanner.documents.db.DocumentRepository
import com.brivirel.scanner.documents.db.dao.documentDao
import com.brivirel.scanner.documents.db.dao.pageDao
import com.brivirel.scanner.documents.db.entities.Page
import com.brivirel.scanner.documents.entities.DocType
import com.brivirel.scanner.documents.DocumentNavigator
import com.brivirel.scanner.documents.entities.Path
//GAP import com.brivirel.scanner.documents.utils.DocumentUtils
import com.brivirel.scanner.library.dialog.libraryOptions.LibraryImportOptions
import com.brivirel.scanner.limits.LimitVariant
import com.brivirel.scanner.limits.ScanLimitPolicy
import com.brivirel.scanner.ocr.TextRecognizer
import com.brivirel.scanner.analytics.event.ocr.OCRSource
import com.brivirel.scanner.documents.utils.toOcrDocument
import com.brivirel.scanner.pdf.PdfProcessor
import com.brivirel.scanner.pdf.PdfRendererException
import com.brivirel.scanner.settings.SettingsDefaults
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import android.graphics.Bitmap
import java.io.IOException
import java.util.UUID
import kotlin.math.min

/**
 * path goes to the injected DocumentNavigator, whose path in turn parameterizes the
 * DocumentCreator, so new documents are created where the navigator points.
 */
internal class ImagesImportViewModel(
    private val application: Application,
    path: Path,
) : ScopedAndroidViewModel(application), KoinComponent {

    /**
     * The import steps here take the view model as an argument and reach its private members
     * (scanLimitPolicy, limitEvent, pdfConverter, the error signals) from inside the class.
     */
    companion object {

        /**
         * Sends ImportDone for every import. AddNewPageEvent is sent only for share and screenshot
         * sources, and DocumentAddedEvent for those plus Library. Any other source logs ImportDone
         * alone.
         */
        fun logImportDone(
            countImported: Int,
            docExt: DocExt,
            source: Source
        ) {
            // ImportDone takes count, source and then extension, which is not the order of this
            // function's parameters.
            val docExtEvent = ImportDone(countImported, source, docExt)
            AnalyticsManager.tracker.track(docExtEvent)

            val sourceIn = when (source) {
                Source.ShareWith -> AddNewPageEvent.Source.ShareWith
                Source.ScreenshotImportInFab,
                Source.ScreenshotImportSuggest -> AddNewPageEvent.Source.ScreenshotImport
                else -> null
            }

            if (sourceIn != null) {
                val addNewPageEvent =
                    AddNewPageEvent(sourceIn, ScanMode.Import, 0, countImported, null, null)
                AnalyticsManager.tracker.track(addNewPageEvent)
            }

            val sourceDocIn = when (source) {
                Source.ShareWith -> DocumentAddedEvent.Source.ShareWith
                Source.ScreenshotImportInFab,
                Source.ScreenshotImportSuggest -> DocumentAddedEvent.Source.ScreenshotImport
                Source.Library -> DocumentAddedEvent.Source.Library
                else -> null
            }

            if (sourceDocIn != null) {
                val documentEvent = DocumentAddedEvent(sourceDocIn)
                AnalyticsManager.tracker.track(documentEvent)
            }
        }

        /**
         * Imports each PDF as a document of its own and checks the limit before each file unless
         * skipLimitCheck is set. A failure in createPdfFile raises a signal and the loop goes on
         * to the next URI. Only a CancellationException is rethrown.
         */
        suspend fun processPdfFiles(
            importVM: ImagesImportViewModel,
            uris: List<Uri>,
            skipLimitCheck: Boolean
        ) {
            for (i in uris.indices) {
                val policy = importVM.scanLimitPolicy
                val canCreateFile = policy.canImport()
                val canAddPage = policy.isScanBlocked(1)
                var limit = LimitVariant.None
                // Example: canImport() false gives FileLimit even when isScanBlocked(1) is true.
                // canImport() true with isScanBlocked(1) false gives ScanLimit. skipLimitCheck
                // ignores both.
                if ((!canCreateFile || !canAddPage) && !skipLimitCheck) {
                    limit = if (!canCreateFile) LimitVariant.FileLimit else LimitVariant.ScanLimit
                }
                // Hitting a limit signals the UI and stops the loop. Files imported earlier in the
                // loop stay imported.
                if (limit.isLimited) {
                    importVM.limitEvent.call(limit)
                    break
                }
                try {
                    importVM.createPdfFile(uris[i])
                } catch (ex: Exception) {
                    when (ex) {
                        // First: a CancellationException is an IllegalStateException.
                        is kotlinx.coroutines.CancellationException -> throw ex
                        is IOException,
                        is IllegalStateException,
                        is PdfRendererException -> {
                            // Unreadable or unrenderable files report the generic I/O error.
                            importVM.ioError.call(Unit)
                        }
                        is SecurityException -> {
                            // A SecurityException is handled as a protected PDF: analytics records
                            // it with count -1, and the UI gets protectedError.
                            AnalyticsManager.tracker.track(
                                ImportDone(
                                    -1,
                                    importVM.importSource,
                                    DocExt.PDF_PROTECTED
                                )
                            )
                            importVM.protectedError.call(Unit)
                        }
                        else -> {
                            importVM.ioError.call(Unit)
                        }
                    }
                }
            }
        }

        /**
         * Puts the given images into one new document, with no more pages than the scan limit
         * still allows unless skipLimitCheck is set.
         */
        suspend fun createImagesFile(
            importVM: ImagesImportViewModel,
            uris: ArrayList<Uri>,
            skipLimitCheck: Boolean,
            deleteSrcUris: Boolean,
            cropNonRect: Boolean,
        ) {
            // Example: 5 URIs with 3 remaining scans gives counterPage 3. The last two are skipped
            // and reported as ScanLimit below.
            val counterPage =
                if (skipLimitCheck) uris.size
                else min(importVM.getScanLimits().getRemainingScans(), uris.size)

            var name: String? = null
            // Only a single-page import names the document after its file. A last path segment
            // "shots/IMG_01.png" yields "IMG_01". A null segment or several pages leave the name
            // null.
            if (counterPage == 1) {
                val uri = uris[0]
                val nameFile =
                    uri.lastPathSegment?.substringAfterLast('/')?.substringBeforeLast('.')
                name = nameFile
            }

            // createNewDoc also adds the path to pendingPaths, and that is what later makes
            // recognize() visit this document.
            val path = importVM.createNewDoc(name)
            importVM.createdCount++

            val scanLimits = importVM.getScanLimits()
            // Sets the policy's file limit to its session count plus one, once per document,
            // however many pages follow.
            scanLimits.setFileLimit(scanLimits.getSessionCount() + 1)

            for (i in 0 until counterPage) {
                // Pages are added in URI order, and each one counts toward usage.
                importVM.pdfConverter.processImage(path, uris[i], cropNonRect, increaseUsageCount = true)
            }

            // Only the imported URIs are deleted, so the ones skipped over the limit stay. A
            // SecurityException on any delete ends the loop there and is swallowed, which leaves
            // the later URIs in place.
            if (deleteSrcUris) {
                val uriToDelete = uris.subList(0, counterPage)
                try {
                    uriToDelete.forEach {
                        importVM.application.contentResolver.delete(it, null, null)
                    }
                } catch (e: SecurityException) {
                }
            }
            if (counterPage < uris.size) {
                importVM.limitEvent.call(LimitVariant.ScanLimit)
            }

            val source = importVM.importSource
            // A screenshot source or a set screenshotFlag marks the import as SCREENSHOT. The flag
            // is cleared right after, so it affects only this one import.
            val docExt =
                if (source == Source.ScreenshotImportInFab
                    || source == Source.ScreenshotImportSuggest
                    || importVM.screenshotFlag
                ) DocExt.SCREENSHOT else DocExt.IMAGE

            importVM.screenshotFlag = false
            logImportDone(counterPage, docExt, source)
        }

    }

    /**
     * 1-based position in pendingPaths of the document recognize() is working on. It is 0 before
     * the first call and reset in beginImport.
     */
    var currentIndex: Int = 0

    private val finishedEvent: SingleEventLiveData<Unit> = SingleEventLiveData()
    val finishedSignal: SingleEventLiveData<Unit> = finishedEvent

    private val cancelEvent: SingleEventLiveData<Unit> = SingleEventLiveData()
    val cancelSignal: SingleEventLiveData<Unit> = cancelEvent

    private val importStarted: SingleEventLiveData<Unit> = SingleEventLiveData()
    val importStartedSignal: SingleEventLiveData<Unit> = importStarted

    private val recognitionDone: SingleEventLiveData<Unit> = SingleEventLiveData()
    val recognitionDoneSignal: SingleEventLiveData<Unit> = recognitionDone

    private val protectedError: SingleEventLiveData<Unit> = SingleEventLiveData()
    val protectedErrorSignal: SingleEventLiveData<Unit> = protectedError

    private val ioError: SingleEventLiveData<Unit> = SingleEventLiveData()
    val ioErrorSignal: SingleEventLiveData<Unit> = ioError

    private val limitEvent: SingleEventLiveData<LimitVariant> = SingleEventLiveData()
    val limitEventSignal: SingleEventLiveData<LimitVariant> = limitEvent

    private val pageAddedEvent: SingleEventLiveData<Unit> = SingleEventLiveData()
    val pageAddedSignal: SingleEventLiveData<Unit> = pageAddedEvent

    private val progressEvent: SingleEventLiveData<Unit> = SingleEventLiveData()
    val progressSignal: SingleEventLiveData<Unit> = progressEvent

    /**
     * Posted before each document's recognition with its 1-based position and the total, e.g. (2,
     * 3) for the second of three.
     */
    private val recognitionFailed: SingleEventLiveData<Pair<Int, Int>> = SingleEventLiveData()
    val recognitionFailedSignal: SingleEventLiveData<Pair<Int, Int>> = recognitionFailed

    /**
     * Carries the import source to the library when the screenshots screen should open.
     */
    private val screenshotsEvent: SingleEventLiveData<Source> = SingleEventLiveData()
    /** The import sheet's choice (files, photos, screenshots), for the library to act on. */
    val importOptionsSignal: SingleEventLiveData<LibraryImportOptions> = SingleEventLiveData()
    val screenshotsSignal: SingleEventLiveData<Source> = screenshotsEvent

    /**
     * The running import job, which cancelImport cancels.
     */
    private var importJob: Job? = null

    /**
     * Counts the documents created by createImagesFile in the current import. beginImport resets
     * it.
     */
    @JvmField
    var createdCount: Int = 0
    /**
     * Paths of the documents created in this import, in creation order. recognize() indexes into
     * it with currentIndex - 1.
     */
    private val pendingPaths = arrayListOf<Path>()

    /**
     * Source reported to analytics. processUris and sendImportOptions set it, and importUris reads
     * it as it stands.
     */
    var importSource: Source = Source.Library
    /**
     * The last document created by createNewDoc.
     */
    @JvmField
    var currentPath: Path? = null
    /** The one document an import created, for the library to open. */
    val importedDocument: SingleEventLiveData<Path> = SingleEventLiveData()
    /**
     * Makes the next image import log as SCREENSHOT. createImagesFile clears it.
     */
    var screenshotFlag = false

    private val scanLimitPolicy: ScanLimitPolicy by inject()
    private val pdfConverter: PdfProcessor by inject()
    private val documentRepository: DocumentRepository by inject()

    /**
     * Resolved eagerly with the folder path. documentCreator and recognize() both go through it.
     */
    private val documentNavigator: DocumentNavigator = get { parametersOf(path) }
    private var initialSource: Source = Source.Library
    private val settings: SettingsDefaults = get()
    /**
     * Lazy, so the creator is built with the navigator's path only when the first document is
     * created.
     */
    private val documentCreator: DocumentCreator by lazy { get<DocumentCreator> { parametersOf(documentNavigator.path) } }
    /**
     * Lazy, so no recognizer exists until recognize() reaches a document it will recognize.
     */
    private val textRecognizer: TextRecognizer by lazy { TextRecognizer(this::onRecognizeEarly, {}, {}, OCRSource.DocumentAdded) }

    /** A created document's recognition ended: the next one is recognized (or the import reports it is done). */
    private fun onRecognizeEarly(showResult: Boolean, count: Int?) = recognize()

    /**
     * Runs on the view model's scope. With isCancelPressed false the job is stopped without
     * posting cancelSignal.
     */
    fun cancel(isCancelPressed: Boolean) {
        launch { cancelImport(isCancelPressed) }
    }

    private fun cancelImport(isCancelPressed: Boolean) {
        importJob?.cancel()
        if (isCancelPressed) cancelEvent.call(Unit)
    }

    /**
     * Called from invokeOnCompletion, so it runs on whichever thread finishes the job.
     * Cancellation ends the import without recognition.
     */
    private fun onProcessUrisCompleted(cause: Throwable?) {
        when (cause) {
            // The created documents' text is recognized (recognize()); then the loading screen closes on recognitionDone
            // and opens the one created document or finishes (LoaderImageObserver).
            null -> recognize()
            is kotlinx.coroutines.CancellationException -> Unit
            else -> ioError.call(Unit)
        }
    }

    /**
     * Runs the PDF import on the IO dispatcher. Its exceptions propagate to the catch in
     * processPdfFiles.
     */
    private suspend fun createPdfFile(uri: Uri) = withContext(Dispatchers.IO) {
        pdfConverter.importPdf(uri)
    }

    /**
     * Creates a document in the folder, queues it for recognition and remembers it as currentPath.
     */
    suspend fun createNewDoc(name: String?): Path {
        val path = documentCreator.createDocument(name = name)
        currentPath = path
        pendingPaths.add(path)
        return path
    }

    fun getScanLimits(): ScanLimitPolicy = scanLimitPolicy

    /**
     * Asks the library to open the screenshots screen for the current import source (storage
     * permission granted).
     */
    fun loadScreenshots() {
        screenshotsEvent.value = importSource
    }

    /**
     * Image-only import into one document. It resets state, then runs createImagesFile on IO
     * without deleting the source files, and recognition starts on completion.
     */
    fun processUris(
        uris: List<Uri>,
        isCrop: Boolean,
        source: Source,
        skipLimitCheck: Boolean
    ) {
        beginImport()
        importSource = source

        val urisCount = uris.size

        // The list is copied because createImagesFile takes an ArrayList and slices it with
        // subList.
        importJob = launch(Dispatchers.IO) {
            createImagesFile(
                this@ImagesImportViewModel,
                uris = ArrayList(uris),
                skipLimitCheck = skipLimitCheck,
                deleteSrcUris = false,
                cropNonRect = isCrop
            )
        }.apply {
            invokeOnCompletion { cause ->
                onProcessUrisCompleted(cause)
            }
        }
    }

    private fun beginImport() {
        importStarted.call(Unit)
        pendingPaths.clear()
        createdCount = 0
        currentIndex = 0
    }

    /**
     * Imports the given images or PDFs into new documents of this folder, from the current import
     * source: each PDF becomes a document of its own, the images together one more.
     */
    fun importUris(uris: List<Uri>) {
        // PDFs are picked by the MIME type the content resolver reports. A URI with no known type
        // counts as an image.
        val pdfs = uris.filter { application.contentResolver.getType(it) == "application/pdf" }
        // With no PDFs this is a plain image import: no crop, the current source, and limits
        // checked.
        if (pdfs.isEmpty()) return processUris(uris, false, importSource, false)
        beginImport()
        importJob = launch(Dispatchers.IO) {
            processPdfFiles(this@ImagesImportViewModel, pdfs, false)
            // Example: [a.pdf, b.jpg, c.jpg] imports a.pdf as its own document, then b.jpg and
            // c.jpg into one more. Subtracting the set removes every copy of a PDF URI. This step
            // also runs after processPdfFiles stopped at a limit, and createImagesFile then
            // applies its own limit.
            if (pdfs.size < uris.size) {
                createImagesFile(this@ImagesImportViewModel, ArrayList(uris - pdfs.toSet()), false, false, false)
            }
        }.apply { invokeOnCompletion { cause -> onProcessUrisCompleted(cause) } }
    }

    /**
     * Opens the app's page in the system settings, where the storage permission can be turned on.
     */
    fun openSettings() {
        // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the Application
        // context, not from an Activity.
        application.startActivity(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", application.packageName, null))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    /**
     * Advances to the next pending document and recognizes it, or posts recognitionDone once past
     * the last. Example with two documents: calls see index 1 and 2, and the third call posts
     * recognitionDone. Missing, empty or oversized documents are passed over by a direct call to
     * itself.
     */
    fun recognize() {
        currentIndex++
        val paths = pendingPaths
        val count = paths.size
        if (currentIndex <= count) {
            recognitionFailed.call(Pair(currentIndex, count))

            val path = paths[currentIndex - 1]

            val doc = documentNavigator.getDocument(path)
            // A document the navigator returns as null counts as empty here and is skipped.
            if (doc?.pages.isNullOrEmpty()) {
                recognize()
                return
            }

            doc?.let {
                doc.pages?.let {
                    val pages = it.map { s -> s.toOcrDocument() }
                    // Documents with more than 10 pages are skipped
                    if (pages.size > 10) {
                        recognize()
                    } else {
                        // When recognition finishes, onRecognizeEarly calls recognize() again for
                        // the next document.
                        textRecognizer.startRecognition(
                            pages = pages,
                            onComplete = this::onRecognizeEarly
                        )
                    }
                }
            }
        } else {
            this.recognitionDone.call(Unit)
        }
    }

    /**
     * Launched on the view model's scope.
     */
    fun sendImportOptions(options: LibraryImportOptions, source: Source) {
        launch { sendImportOptionsBody(options, this@ImagesImportViewModel, source) }
    }
}

/** The import sheet's choice: the import reports its source, the library acts on the option. */
private fun sendImportOptionsBody(options: LibraryImportOptions, viewModel: ImagesImportViewModel, source: Source) {
    // Set first, so anything that reacts to the posted options already sees this source.
    viewModel.importSource = source
    // postValue delivers the value on the main thread, whatever thread this runs on.
    viewModel.importOptionsSignal.postValue(options)
}
