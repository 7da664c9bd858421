/*
 * Writes page bitmaps as compressed files into an "images" folder under the given directory. The
 * public suspend method builds a new file name from the prefix and a random UUID. It then
 * compresses the bitmap into that file on the IO dispatcher and returns it.
 */
package com.brivirel.scanner.documents

import android.graphics.Bitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.io.File
import java.util.UUID

class DocumentFiles(filesDir: File) {

    /*------------------------------------------------------------------------------------------------------------------------

    Document files:

    rootDir

    |- images                           - images
       |- <prefix>---<uuid>.img
       |- ...

    ------------------------------------------------------------------------------------------------------------------------*/

    val imagesDir = File(filesDir, "images")

    private fun saveDocumentPageImage(bitmap: Bitmap, file: File, format: Bitmap.CompressFormat, imageQuality: Int) {
        Timber.d("Save bitmap to file='${file.absoluteFile}'")
        // Creating the parent lets the first save work before the images folder exists.
        file.parentFile?.mkdirs()
        // use closes the stream even if compress throws.
        file.outputStream().use { bitmap.compress(format, imageQuality, it) }
    }

    /**
     * Returns a new unique file in the images directory.
     * @param prefix a file name prefix; must not be blank or contain a path separator
     */
    private fun createImageFile(prefix: String): File {
        // A blank prefix or one with a separator is rejected with IllegalArgumentException, so
        // files always land directly in imagesDir.
        require(prefix.isNotBlank() && !prefix.contains(File.separatorChar)) { "Invalid file prefix=`$prefix`." }

        val imageId = UUID.randomUUID().toString()
        // Prefix "page" gives "page---<uuid>.img"; the .img extension is the same whatever the
        // compress format.
        return File(imagesDir, "$prefix---$imageId.img")
    }

    suspend fun saveDocumentPageImage(
        prefix: String,
        bitmap: Bitmap,
        format: Bitmap.CompressFormat,
        quality: Int
    ): File = withContext(Dispatchers.IO) {
        // Both naming and writing run on the IO dispatcher, so a caller on the main thread does
        // not block on disk.
        val file = createImageFile(prefix)
        saveDocumentPageImage(bitmap, file, format, quality)
        file
    }

    companion object
}
