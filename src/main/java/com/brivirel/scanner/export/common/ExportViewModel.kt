/*
 * Exports scanned pages out of the app by copying page JPEGs into the shared image collection, a
 * PDF into the public Downloads collection, or pages into share-cache files that are handed out as
 * content URIs. Each MediaStore export inserts a pending row, streams the bytes through
 * copyFileToUri, clears the pending flag and then posts a notification whose tap opens a viewer
 * chooser. Subclasses wrap their suspend work in progressInvoking so observers of inProgress can
 * show a busy state, and they override showError to surface failures. Companion helpers pick a
 * free PDF file name, flatten recognized page text and map a ShareType to its analytics method.
 */
package com.brivirel.scanner.export.common

import android.app.Application
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.widget.Toast

import androidx.core.app.NotificationCompat
import androidx.core.net.toFile
import androidx.core.net.toUri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.brivirel.scanner.analytics.event.ShareDocumentEvent.Method
import com.brivirel.scanner.app.R
import com.brivirel.scanner.basescanner.jobScoped.ScopedAndroidViewModel
import com.brivirel.scanner.documents.db.entities.Page
import com.brivirel.scanner.export.singleFile.dto.IndexedPageUri
import com.brivirel.scanner.export.zip.ZipManager
import com.brivirel.scanner.limits.ScanLimitPolicy
import com.brivirel.scanner.notifications.retain.Scheduler
import com.brivirel.scanner.pdf.PdfGenerator
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Locale
import kotlinx.coroutines.Job
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

/**
 * Base for export screens: it owns the progress flag, the read-only result LiveData and the
 * Koin-injected export services, while subclasses supply showError and start the work.
 */
abstract class ExportViewModel(private val application: Application) : ScopedAndroidViewModel(application), KoinComponent {

    /**
     * Cancelled in onCleared, so any job a subclass stores here stops with the ViewModel.
     */
    var job2: Job? = null
    /**
     * Written with setValue in progressInvoking, so it must only be changed from the main thread.
     */
    val inProgress = MutableLiveData<Boolean>()
    /**
     * Default is a no-op; generateSharableImagesFIleUri calls it when copying a page fails with an
     * IOException.
     */
    open fun showError(errorRes: Int) = Unit

    /**
     * Each mutable holder is private and exposed only through the read-only LiveData below it, so
     * observers cannot post values themselves.
     */
    private val _imagesLiveData = MutableLiveData<File?>()
    val imagesLiveData: LiveData<File?> = _imagesLiveData
    private val _pdfLiveData = MutableLiveData<File?>()
    val pdfLiveData: LiveData<File?> = _pdfLiveData
    private val _zipLiveData = MutableLiveData<File?>()
    val zipLiveData: LiveData<File?> = _zipLiveData

    /**
     * Resolved lazily from Koin on first access, not at construction.
     */
    private val fileManager: ShareFileUtils by inject()
    protected val pdfProcessor: PdfGenerator by inject()
    val limits: ScanLimitPolicy by inject()
    val zipExporter: ZipManager by inject()
    private val retainNotifications: Scheduler by inject()

    init {
        // The document goes to an export screen: its unshared-document reminder is no longer due.
        retainNotifications.cancelNotification()
    }

    /**
     * Read once and used as the subfolder name under Pictures or Downloads.
     */
    private val appName by lazy { application.getString(R.string.app_name) }

    /**
     * Returns true when at least one activity that declares the default category can take the
     * intent; a null package manager or result list gives false.
     */
    fun hasActivityFor(shareIntent: Intent): Boolean {
        return application.packageManager?.queryIntentActivities(
            shareIntent,
            PackageManager.MATCH_DEFAULT_ONLY
        )?.isNotEmpty()
            ?: false
    }

    /**
     * Sets inProgress to true before the task and back to false after it returns, so the caller
     * must be on the main thread.
     */
    protected suspend fun progressInvoking(task: suspend () -> Unit) {
        inProgress.value = true
        task()
        inProgress.value = false
    }

    /**
     * Save images to phone media gallery
     */
    fun saveImagesToGallery(documentName: String, images: List<IndexedPageUri>) {

        //export path for image
        val collectionUri = if (SDK_INT >= Build.VERSION_CODES.Q) {
            // From Q onward the primary external volume is named explicitly; older releases use
            // the fixed external URI.
            MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
        } else {
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        }
        // Relative path such as "Pictures/<app name>"; it is only written into the row on Q and
        // later.
        val pathSdk29 = "${Environment.DIRECTORY_PICTURES}/$appName"

        for (indexedUri in images) {
            val imageFile = indexedUri.uri.toFile()
            // Page indexes are zero-based, so index 0 of "Receipt" becomes "Receipt_1".
            val displayName = "${documentName}_${indexedUri.index + 1}"
            val newName = displayName
            val contentValues = ContentValues().apply {
                put(MediaStore.Images.Media.DISPLAY_NAME, newName)
                put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                if (SDK_INT >= Build.VERSION_CODES.Q) {
                    put(MediaStore.MediaColumns.RELATIVE_PATH, pathSdk29)
                    // A pending row stays hidden from other apps until the bytes are written and
                    // the flag is cleared below.
                    put(MediaStore.Images.Media.IS_PENDING, true)
                }
            }

            val uri =
                application.contentResolver.insert(collectionUri, contentValues)

            // When the insert returns no URI, that page is skipped without an error and the loop
            // moves on.
            if (uri != null) {
                copyFileToUri(uri, imageFile)
                // Cleared so the update sends only the pending flag and leaves the name and path
                // unchanged.
                contentValues.clear()
                if (SDK_INT >= Build.VERSION_CODES.Q) {
                    contentValues.put(MediaStore.Images.Media.IS_PENDING, false)
                    application.contentResolver.update(uri, contentValues, null, null)
                }
                // Posts one notification per saved page; each is keyed by its own URI.
                showShareNotification(uri, "image/jpeg")
            }
        }
    }

    /**
     * Save PDF to the public Downloads collection
     */
    fun saveToDownloads(file: File, displayName: String) {

        val downloadCollection =
                MediaStore.Downloads.EXTERNAL_CONTENT_URI

        val pathSdk29 = "${Environment.DIRECTORY_DOWNLOADS}/$appName"
        val fileName = displayName
        val contentValues = ContentValues().apply {
            put(MediaStore.Downloads.DISPLAY_NAME, fileName)
            put(MediaStore.Downloads.MIME_TYPE, "application/pdf")
            put(MediaStore.Downloads.RELATIVE_PATH, pathSdk29)
            // Same pending-row pattern as for images: hidden until the copy finishes, then made
            // visible at the update below.
            put(MediaStore.Downloads.IS_PENDING, true)
        }

        val uri = application.contentResolver
                .insert(downloadCollection, contentValues)

        if (uri != null) {
            copyFileToUri(uri, file)
            contentValues.clear()
            contentValues.put(MediaStore.Downloads.IS_PENDING, false)
            application.contentResolver.update(uri, contentValues, null, null)
            showShareNotification(uri, "application/pdf")
        }
    }

    /**
     * Opens the row for writing and writes the whole source file in one call, so the file is fully
     * loaded into memory first; use closes the descriptor afterwards.
     */
    private fun copyFileToUri(uri: Uri, file: File) {
        application.contentResolver.openFileDescriptor(uri, "w").use {
            ParcelFileDescriptor.AutoCloseOutputStream(it).write(file.readBytes())
        }
    }

    /**
     * Copies each source page into a fresh cache file and then turns every copy into a shareable
     * URI. An IOException stops the copying but keeps the files already made, so with three inputs
     * and a failure on the second, the result holds one entry. A URI that cannot be created is
     * added as null, so the result matches the copied files rather than the input list.
     */
    suspend fun generateSharableImagesFIleUri(uris: ArrayList<Uri>): ArrayList<Uri?> {

        val createdJpgCacheFiles = arrayListOf<File>()
        val imageType = "jpg"
        try {
            uris.forEach { uri ->
                val file = fileManager.createShareFile(application, imageType, null)
                val sourceFile = uri.toFile()
                val outputStream = FileOutputStream(file)
                outputStream.use {
                    it.write(sourceFile.readBytes())
                    it.flush()
                }
                createdJpgCacheFiles.add(file)
            }
        } catch (e: IOException) {
            Timber.e(e)
            showError(R.string.error_unknown)
        }

        val result = arrayListOf<Uri?>()
        createdJpgCacheFiles.forEach {
            try {
                result.add(ShareFileUtils.uriForFile(application, it))
            } catch (e: IllegalArgumentException) {
                // The Toast is posted to the main looper because this suspend function may be
                // running on another thread.
                Handler(Looper.getMainLooper()).post { Toast.makeText(application, R.string.error_unknown, Toast.LENGTH_LONG).show() }
                if (Timber.treeCount > 0) {
                    Timber.e(e, "Issue with sharing files. Can not create URI.")
                }
                result.add(null)
            }
        }

        return result
    }

    /**
     * Asks the media scanner to index the new item, then posts a notification titled with its
     * display name that opens a viewer chooser with read permission granted.
     */
    fun showShareNotification(uri: Uri, type: String) {

        // Notify the media scanner
        application.sendBroadcast(
            Intent(
                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                uri
            )
        )

        val intent = Intent(Intent.ACTION_VIEW).apply {
            flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            setDataAndType(uri, type)
        }

        var name: String? = null
        // From S onward a PendingIntent must declare its mutability, and this one needs no changes
        // after creation, so it is immutable.
        val pendingIntent = PendingIntent.getActivity(
            application, 0, Intent.createChooser(intent, null),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_CANCEL_CURRENT
        )
        val channelId = "Share"
        val description = application.getString(R.string.push_description)
        val builder = NotificationCompat.Builder(application, channelId)

        val contentResolver = application.contentResolver
        // Only the display name is queried; if the cursor is null, empty or lacks the column, name
        // stays null.
        val cursor = contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DISPLAY_NAME), null, null, null)

        cursor?.use {
            if (it.moveToFirst()) {
                val nameIndex = it.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME)
                if (nameIndex != -1) {
                    name = it.getString(nameIndex)
                }
            }
        }
        builder.setContentTitle(name.toString()).setContentText(description)
            .setSmallIcon(R.drawable.img_scanner_push).setContentIntent(pendingIntent)
            .setAutoCancel(true)
        val notification = builder.build()
        val notificationManager =
            application.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The notification id comes from the URI hash, so different items get separate
        // notifications and posting the same URI again replaces the earlier one.
        notificationManager.notify(uri.hashCode(), notification)
    }

    /**
     * Same flow as showShareNotification but for a plain file: the title is the file name and the
     * viewer gets a content URI from ShareFileUtils rather than the file path.
     */
    fun showPdfNotification(file: File) {
        val fileUri = file.toUri()
        application.sendBroadcast(
            Intent(
                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                fileUri
            )
        )
        // When no content URI can be built, shareUri is null after the error Toast and log.
        val shareUri = try {
            ShareFileUtils.uriForFile(application, file)
        } catch (e: IllegalArgumentException) {
            Handler(Looper.getMainLooper()).post { Toast.makeText(application, R.string.error_unknown, Toast.LENGTH_LONG).show() }
            if (Timber.treeCount > 0) {
                Timber.e(e, "Issue with sharing files. Can not create URI.")
            }
            null
        }
        val intent = Intent(Intent.ACTION_VIEW).apply {
            flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            setDataAndType(shareUri, "application/pdf")
        }

        val pendingIntent = PendingIntent.getActivity(
            application, 0, Intent.createChooser(intent, null),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_CANCEL_CURRENT
        )
        val channelId = "Share"
        val description = application.getString(R.string.push_description)
        val builder = NotificationCompat.Builder(application, channelId)

        val fileName = file.name

        builder.setContentTitle(fileName).setContentText(description)
            .setSmallIcon(R.drawable.img_scanner_push).setContentIntent(pendingIntent)
            .setAutoCancel(true)
        val notification = builder.build()
        val notificationManager =
            application.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Keyed by the file's hash, so repeated notifications for the same file replace each
        // other.
        notificationManager.notify(file.hashCode(), notification)
    }

    /**
     * Selected share format; toAnalyticsMethod maps it to the reported method.
     */
    var shareType: ShareType = ShareType.FILE

    /**
     * Builds a chooser for sharing the zip; once a target is picked, the system sends the
     * broadcast through the IntentSender, carrying the converted count.
     */
    fun createTrackZipShareIntent(zipUri: Uri, converted: Int): Intent {
        val zipExportAction = "EXPORT_TRACK_ZIP_ACTION"
        val broadcastIntent = Intent(zipExportAction).apply {
            // Named to the app: from API 34 a mutable PendingIntent may not hold an implicit intent.
            setPackage("com.brivirel.scanner.app")
            putExtra("COUNT_TRACK_EXTRA", converted)
        }

        // Below S the intent is mutable by default; from S it must be marked mutable so the
        // chooser can add the chosen target to the broadcast.
        val pendingFlag = if (SDK_INT < Build.VERSION_CODES.S) {
            PendingIntent.FLAG_UPDATE_CURRENT
        } else {
            PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        }
        // FLAG_UPDATE_CURRENT makes an existing broadcast with request code 5 take the newest
        // count extra.
        val sharePendingIntent =
            PendingIntent.getBroadcast(application, 5, broadcastIntent, pendingFlag)

        val shareIntent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "application/zip"
            putExtra(Intent.EXTRA_STREAM, zipUri)
        }

        return Intent.createChooser(shareIntent, null, sharePendingIntent.intentSender)
    }

    override fun onCleared() {
        super.onCleared()
        // Stops job2 together with the ViewModel's own scope cleanup.
        job2?.cancel(null)
    }

    companion object {
        /**
         * Package names of mail apps; topEmailPackages lists three of them and
         * emailPackagePrefixes matches on name prefixes.
         */
        val emailPackages = arrayOf(
            "com.google.android.gm", //Gmail
            "com.yahoo.mobile.client.android.mail", //Yahoo Mail
            "com.microsoft.office.outlook", //Outlook
            "com.aol.mobile.aolapp", //AOL
            "ru.yandex.mail", // Yandex Mail
            "ru.mail.mailapp" //Mail
        )
        val topEmailPackages =
            arrayOf(
                "com.google.android.gm", //Gmail
                "com.microsoft.office.outlook", //Outlook
                "ru.mail.mailapp" //Mail
            )
        val emailPackagePrefixes = arrayOf(
            "com.google", //Google Mail
            "ru.mail" //Mail
        )
        /**
         * Tries "Name.pdf", then "Name (1).pdf", "Name (2).pdf" and so on, until a name is neither
         * an existing file nor a directory. If the first two exist, the result is "Name (2).pdf".
         * The file itself is not created.
         */
        fun uniquePdfFile(documentName: String, directory: File): File {
            var file: File
            var number = 0
            do {
                val filename = if (number == 0) documentName else "$documentName ($number)"
                file = File(directory, "$filename.pdf")
                ++number
            } while (file.exists() || file.isDirectory)
            return file
        }

        /**
         * Joins the elements of each line with a trailing space, ends each line with a newline and
         * adds another after each block; trim strips the outer whitespace, so one line holding "a"
         * and "b" gives "a b".
         */
        fun extractText(page: Page): String {
            var pageText = ""
            for (block in page.textBlocks) {
                for (line in block.lines) {
                    for (element in line.elements) {
                        pageText += element.text + " "
                    }
                    pageText += "\n"
                }
                pageText += "\n"
            }
            return pageText.trim()
        }

        /**
         * Compares only the language code, so both simplified and traditional Chinese locales
         * count.
         */
        val isChineseLocale: Boolean
            get() = Locale.getDefault().language == Locale.CHINESE.language

        /**
         * The when covers every ShareType, so adding a new type will not compile until it gets a
         * branch here.
         */
        fun toAnalyticsMethod(type: ShareType): Method {
            return when (type) {
                ShareType.IMAGE -> Method.Image
                ShareType.PDF -> Method.PDF
                ShareType.PDF_EDITABLE -> Method.EditablePDF
                ShareType.FILE -> Method.FileCopy
                ShareType.ZIP -> Method.Zip
                ShareType.LINK -> Method.Link
                ShareType.TXT -> Method.Txt
            }
        }
    }
}
