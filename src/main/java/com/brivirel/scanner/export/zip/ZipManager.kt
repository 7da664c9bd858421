/*
 * Packs files into a single zip for sharing and reports the work to analytics. archiveFiles moves
 * the job to the IO dispatcher. doArchiveFiles then sums the source sizes through the content
 * resolver, tracks a start event, names and creates the archive file, writes every file into it,
 * and tracks a completion event with both the source and archive sizes. A failed write deletes the
 * archive, and the existence check turns that into a null result. shareSource is read by every
 * event, so callers set it before archiving.
 */
package com.brivirel.scanner.export.zip

import android.content.Context
import android.net.Uri
import com.brivirel.scanner.analytics.event.shareLink.ShareMethodSource
import com.brivirel.scanner.analytics.event.shareZip.CompressionFailedEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import com.brivirel.scanner.analytics.AnalyticsManager
import com.brivirel.scanner.analytics.event.shareZip.ZipCompletedEvent
import com.brivirel.scanner.analytics.event.shareZip.ZipStartedEvent
import com.brivirel.scanner.export.common.ShareFileUtils
import android.provider.OpenableColumns
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.zip.Deflater
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

class ZipManager(
    private val context: Context
) : KoinComponent {

    private val fileCreator by inject<ShareFileUtils>()

    /**
     * Source attached to every analytics event; unless it is set before archiveFiles, DocView is
     * reported.
     */
    var shareSource: ShareMethodSource = ShareMethodSource.DocView

    /**
     * For one file, the name passed in is that file's name and its extension is dropped, so
     * scan.pdf gives scan; for several files, the generated name is used as it is.
     */
    private fun createZipFile(single: String, count: Int): File {
        val name = when(count) {
            1 -> File(single).nameWithoutExtension
            else -> single
        }
        return fileCreator.createShareFile(context, "zip", name)
    }

    suspend fun archiveFiles(files: Array<File>): Uri? {
        return withContext(Dispatchers.IO) {
            return@withContext doArchiveFiles(files.toList())
        }
    }

    private fun doArchiveFiles(files: List<File>): Uri? {
        // An empty list returns null without tracking anything or creating a file.
        if (files.isNotEmpty()) {

            var sourceSize = 0L

            // Each file's size is read through its content Uri, and a file with no reported size
            // adds 0.
            files.forEach { file: File ->
                ShareFileUtils.uriForFile(context, file).let {
                    sourceSize += uriSize(it)
                }
            }

            AnalyticsManager.tracker.track(ZipStartedEvent(shareSource, sourceSize))

            val docName = when (files.size) {
                1 -> files[0].name
                else -> createZipName()
            }

            val zip = createZipFile(
                docName,
                files.size
            )
            writeZip(
                files.map { it.path },
                zip
            )
            // writeZip deletes the archive when it fails, so a missing file here means compression
            // failed.
            if (!zip.exists()) return null

            return ShareFileUtils.uriForFile(context, zip).let {
                val size = uriSize(it)
                AnalyticsManager.tracker.track(ZipCompletedEvent(shareSource, sourceSize, size))
                return@let it
            }
        }

        return null
    }

    private fun writeZip(files: List<String>, zipFile: File) {
        try {
            val fileOutputStream = FileOutputStream(zipFile)
            val zipOutputStream = ZipOutputStream(BufferedOutputStream(fileOutputStream))
            zipOutputStream.use {

                // The compression level applies to every entry written after this call.
                zipOutputStream.setLevel(Deflater.BEST_COMPRESSION)
                val data = ByteArray(BUFFER)

                for (i in files.indices) {
                    val fi = FileInputStream(files[i])
                    val inputStream = BufferedInputStream(fi, BUFFER)
                    inputStream.use {
                        // Entries are flat: only the part after the last slash is kept. Two files
                        // with the same name in different folders therefore give the same entry
                        // name, and ZipOutputStream rejects the second one with an exception that
                        // lands in the catch below.
                        val entry = ZipEntry(files[i].substring(files[i].lastIndexOf("/") + 1))
                        zipOutputStream.putNextEntry(entry)

                        // Copies in chunks of up to BUFFER bytes until read returns -1 at the end
                        // of the file.
                        var count = inputStream.read(data, 0, BUFFER)
                        while (count != -1) {
                            zipOutputStream.write(data, 0, count)
                            count = inputStream.read(data, 0, BUFFER)
                        }
                    }
                }
                // Closing (by use) writes the central directory; an archive that was never closed
                // cannot be read.
            }
        } catch (e: Exception) {
            // Any exception, including a missing input file, tracks a SystemError failure and
            // deletes the partial archive.
            AnalyticsManager.tracker.track(CompressionFailedEvent(shareSource, CompressionFailedEvent.Reason.SystemError))
            e.printStackTrace()
            zipFile.delete()
        }
    }

    /**
     * The size the content provider reports for the uri, 0 when it reports none.
     */
    private fun uriSize(uri: Uri): Long =
        context.contentResolver.query(uri, arrayOf(OpenableColumns.SIZE), null, null, null)?.use {
            if (it.moveToFirst() && !it.isNull(0)) it.getLong(0) else 0L
        } ?: 0L

    /**
     * The name of an archive of several documents: the app's name and the time it is made.
     */
    private fun createZipName(): String =
        context.getString(com.brivirel.scanner.app.R.string.app_name) + "_" +
            SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())

    companion object {
        // 10240 bytes, used both as the size of the read array and as the BufferedInputStream
        // buffer size.
        private const val BUFFER = 1024 * 10
    }


}
