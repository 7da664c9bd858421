/*
 * Prepares files in a cache subfolder named shared so they can be handed to other apps, and turns
 * those files into content URIs. getShareFile only picks the path, while createShareFile also
 * replaces any file already at that path with a new empty one.
 */
package com.brivirel.scanner.export.common

import android.content.Context
import android.net.Uri
import android.os.Environment
import androidx.core.content.FileProvider
import java.io.File
import java.io.IOException
import java.util.UUID

object ShareFileUtils {

    private val WORD_REGEX = "\\w+".toRegex()

    @JvmStatic
    fun createShareFile(
        context: Context,
        extension: String,
        fileName: String?
    ): File {
        val file = getShareFile(context, extension, fileName)
        // If the delete fails, createNewFile returns false and the IOException below is thrown, so
        // a leftover file is never reused.
        if (file.exists()) {
            file.delete()
        }

        if (!file.createNewFile()) {
            throw IOException("Can't create ${file}")
        }

        return file
    }

    @JvmStatic
    fun getShareFile(
            context: Context,
            extension: String,
            fileName: String?
    ): File {
        // matches requires the whole string to be word characters, so "pdf" or "jpg" pass, while
        // "", "tar.gz" or ".pdf" throw.
        if (!extension.matches(WORD_REGEX)) {
            throw IllegalArgumentException("Invalid extension = '$extension'. Extension can only contains symbols a-z or digits")
        }

        var sharedDir: File? = null
        // External cache is tried first and kept only if its storage is mounted and the folder
        // exists or can be made; otherwise the internal cacheDir is used.
        val externalFilesDir: File? = context.externalCacheDir
        if (externalFilesDir != null) {
            sharedDir = File(externalFilesDir, "/shared/")
            if ((Environment.getExternalStorageState(sharedDir) != Environment.MEDIA_MOUNTED) || (!sharedDir.exists() && !sharedDir.mkdirs())) {
                sharedDir = null
            }
        }
        if (sharedDir == null) {
            sharedDir = File(context.cacheDir, "/shared/")
            if (!sharedDir.exists() && !sharedDir.mkdirs()) {
                sharedDir = null
            }
        }

        if (sharedDir == null) {
            throw IOException("Can't create shared folder ${sharedDir}")
        }

        // With a null fileName a random name such as "file_<uuid>.pdf" is built; a given name
        // "scan" with extension "pdf" yields shared/scan.pdf.
        val baseName = fileName ?: "file_${UUID.randomUUID()}"

        return File(sharedDir, "$baseName.$extension")
    }

    /**
     * The content URI through which other apps read a shared file: the manifest's FileProvider
     * (authority <package>.provider). Throws IllegalArgumentException for a file outside its paths.
     */
    @JvmStatic
    fun uriForFile(context: Context, file: File): Uri =
        FileProvider.getUriForFile(context, context.packageName + ".provider", file)
}
