/*
 * Holds one page's draft state: its image files, crop area, recognized texts, params and
 * signatures. Each image save writes the bitmap to a fresh file from DraftFiles on the background
 * context. The new file replaces the old one only if the write succeeds; otherwise the new file is
 * deleted. The files field must be assigned before any save, because lateinit access throws until
 * then.
 */
package com.brivirel.scanner.documents.draft

import android.graphics.Bitmap
import android.support.annotation.Keep

import java.io.File

import kotlinx.coroutines.experimental.CoroutineStart
import kotlinx.coroutines.experimental.withContext

import unnamed.AttachedSignature
import unnamed.CoroutineContexts
import unnamed.CropArea
import unnamed.DraftFiles
import unnamed.PageParams
import unnamed.RecognizedText

@Keep
class PageDraft(
    @JvmField val pageId: String,
    originalImage: File,
    croppedImage: File,
    @JvmField var cropArea: CropArea? = null,
    recognizedTexts: List<RecognizedText> = emptyList(),
    val params: PageParams = PageParams(),
    attachedSignatures: List<AttachedSignature> = emptyList()
) {

    /**
     * The backing field is marked transient, so it is not stored with the other fields and has to
     * be set again on each instance.
     */
    @Transient
    internal lateinit var files: DraftFiles

    var originalImage: File = originalImage
        private set
    var croppedImage: File = croppedImage
        private set

    /**
     * Copies the given list, so later changes to the caller's list do not show up here.
     */
    @JvmField
    val recognizedTexts: List<RecognizedText> = ArrayList(recognizedTexts)

    @JvmField
    var attachedSignatures: List<AttachedSignature> = ArrayList(attachedSignatures)

    /**
     * Falls back to the original image while no cropped file exists on disk.
     */
    fun mainImage() = if (croppedImage.exists()) croppedImage
    else originalImage

    internal fun deleteFiles() {
        originalImage.deleteRecursively()
        deleteCroppedImage()
    }

    // Writes the bitmap into the file on the background context.
    private suspend fun saveImage(
        file: File,
        compressFormat: Bitmap.CompressFormat,
        quality: Int,
        bitmap: Bitmap
    ): Boolean {
        return withContext(CoroutineContexts.background, CoroutineStart.DEFAULT) {
            file.outputStream().use { bitmap.compress(compressFormat, quality, it) }
        }
    }

    suspend fun saveOriginalImage(
        bitmap: Bitmap,
        compressFormat: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG,
        quality: Int = 75
    ): Boolean {
        // A new file is used instead of overwriting, so the current image stays intact until the
        // write succeeds.
        val newFile = files.newImageFile(pageId)
        val saved = saveImage(newFile, compressFormat, quality, bitmap)
        if (saved) {
            // The old file is removed only after the new one is written.
            originalImage.delete()
            originalImage = newFile
        } else {
            newFile.delete()
        }
        return saved
    }

    suspend fun saveCroppedImage(
        bitmap: Bitmap,
        compressFormat: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG,
        quality: Int = 75
    ): Boolean {
        val newFile = files.newImageFile(pageId)
        val saved = saveImage(newFile, compressFormat, quality, bitmap)
        if (saved) {
            croppedImage.delete()
            croppedImage = newFile
        } else {
            newFile.delete()
        }
        return saved
    }

    /**
     * Returns true when there is nothing to delete, so a missing cropped file counts as success.
     */
    private fun deleteCroppedImage(): Boolean {
        return if (croppedImage.exists()) {
            croppedImage.delete()
        } else {
            true
        }
    }

    suspend fun save() = files.let { files ->
        withContext(CoroutineContexts.background, CoroutineStart.DEFAULT) {
            files.save(this@PageDraft)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as PageDraft

        if (pageId != other.pageId) return false
        // Paths are compared in canonical form, so two File objects that name the same file
        // through different relative paths count as equal.
        if (originalImage.canonicalPath !=
            other.originalImage.canonicalPath
        ) return false
        if (croppedImage.canonicalPath !=
            other.croppedImage.canonicalPath
        ) return false
        if (cropArea != other.cropArea) return false
        if (recognizedTexts != other.recognizedTexts) return false
        if (params !=
            other.params
        ) return false
        if (attachedSignatures != other.attachedSignatures) return false

        return true
    }

    /**
     * Hashing only pageId stays consistent with equals, because equal drafts always share a
     * pageId.
     */
    override fun hashCode(): Int {
        return pageId.hashCode()
    }

    override fun toString(): String {
        return "PageDraft(id=$pageId)"
    }

    fun validate(): Boolean {
        // Only the original image is required; a missing cropped file still passes.
        if (!originalImage.exists()) return false
        return true
    }
}
