/*
 * Turns image sources into saved pages. Each source is decoded into a bitmap, and page corners are
 * detected on an OpenCV copy of it. Each group of eight coordinates becomes a cropped
 * DetectedPage. addPage then picks one of three save paths by the number of detected pages, and
 * each path passes bounds, the full bitmap and a page image to savePage. That casts this object to
 * DocumentCreator, so a subclass that does not implement it fails at runtime. Pages cut from one
 * image get their saved ids cross-linked in the repository.
 */
package com.brivirel.scanner.basescanner.documents

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import app.callbacks.WebviewConsentHelper
import com.brivirel.scanner.detector.DetectedPage
import com.brivirel.scanner.detector.DetectionOutcome
import com.brivirel.scanner.detector.DetectionResult
import com.brivirel.scanner.detector.ImageSource
import com.brivirel.scanner.detector.DetectionError
import com.brivirel.scanner.detector.document.DocumentScanner
import com.brivirel.scanner.documents.DocumentCreator
import com.brivirel.scanner.documents.DocumentNavigator
import com.brivirel.scanner.documents.entities.Path
import com.brivirel.scanner.documents.entities.SavedPage
import com.brivirel.scanner.detector.utils.DetectorUtils
import org.opencv.android.Utils
import org.opencv.core.Mat
import timber.log.Timber
import java.io.IOException
import java.util.UUID

// Each page is described by four corner points (x, y).
private const val BOUNDS_COORDINATES_PER_PAGE = 8

abstract class AbstractDocumentCreator(
    val context: Context,
    val repository: DocumentNavigator
) {

    val boundsDetector = DocumentScanner()

    /**
     * Sources are handled one by one in list order. A source that fails to decode adds no pages
     * but does not stop the rest.
     */
    suspend fun addImages(imageSources: List<ImageSource>, path: Path, withDetector: Boolean): List<SavedPage> {
        return imageSources.flatMap { addPage(path, it, withDetector) }
    }

    suspend fun addPage(path: Path, imageSource: ImageSource, withDetector: Boolean): List<SavedPage> {
        val webviewConsentHelper = WebviewConsentHelper(context.applicationContext)
        val result: DetectionOutcome = run {
            val bitmap = try {
                // A size limit is computed only for sources flagged as possibly large whose model
                // is a Uri; in every other case loadBitmap gets null.
                val sizeLimit = if (
                    imageSource.potentiallyBigImageSize && imageSource.model is Uri
                ) {
                    webviewConsentHelper.calculateAllowedSize(imageSource.model)
                } else null

                // A null bitmap is turned into an IOException so the catch below handles it like a
                // read failure.
                imageSource.loadBitmap(context, sizeLimit) ?: throw IOException("Can not decode image")
            } catch (e: IOException) {
                // Only an IOException becomes a DetectionError. Any other exception propagates.
                return@run DetectionError(e)
            }

            val mat = Mat()
            // The Mat is released in finally, so its native memory is freed even when corner
            // detection throws.
            val bounds = try {
                Utils.bitmapToMat(bitmap, mat, false)
                boundsDetector.boundsDetector.detectPageCorners(mat, imageSource.pageDetectPagesBoundsStrategy)
            } finally {
                mat.release()
            }

            // When no bounds come back, the result has no pages and later takes the whole-image
            // path.
            bounds?.let {
                val boundsCoordinatesCount = it.size

                // Only the warning depends on this check. Leftover coordinates are dropped by the
                // integer division below: 12 coordinates give one page, and the last four values
                // are ignored.
                if (boundsCoordinatesCount % BOUNDS_COORDINATES_PER_PAGE != 0 && Timber.treeCount > 0) {
                    Timber.w("boundsCoordinatesCount is ${boundsCoordinatesCount} - not multiply of BOUNDS_COORDINATES_PER_PAGE (${BOUNDS_COORDINATES_PER_PAGE})")
                }

                val pages = boundsCoordinatesCount / BOUNDS_COORDINATES_PER_PAGE

                val detectedPages = (0 until pages).map { pageIndex ->
                    val boundsRange = pageIndex * BOUNDS_COORDINATES_PER_PAGE until (pageIndex + 1) * BOUNDS_COORDINATES_PER_PAGE
                    // With 16 coordinates and pageIndex 1, the range is 8 until 16, so
                    // copyOfRange(8, 16) takes the second page's eight values.
                    val boundsOfPage = it.copyOfRange(boundsRange.first, boundsRange.last + 1)
                    val cropped = DetectorUtils.cropPage(bitmap, boundsOfPage)
                    DetectedPage(cropped, boundsOfPage)
                }

                DetectionResult(
                    bitmap,
                    detectedPages)
            } ?: DetectionResult(bitmap, emptyList<DetectedPage>())
        }

        if (result is DetectionError) {
            if (Timber.treeCount > 0) {
                Timber.e(result.error, "Can not detect page")
            }
            // An empty list tells the caller that nothing was saved for this source.
            return emptyList()
        }

        val resultSuccess = result as DetectionResult

        val savedPages = ArrayList<SavedPage>()
        val bitmap = resultSuccess.bitmap
        val detectedPages = resultSuccess.contours.filterIsInstance<DetectedPage>()

        // With the detector off, the count is forced to 0, so the whole image is saved even if
        // pages were found.
        val detectedPagesCount = if (withDetector) detectedPages.size else 0

        when (detectedPagesCount) {
            0 -> {
                addNoDetectedSavedPage(bitmap, path, savedPages)
            }

            1 -> {
                addSingleDetectedSavedPage(detectedPages.first(), bitmap, path, savedPages)
            }

            else-> {
                addMultiDetectedSavedPages(detectedPages, bitmap, path, savedPages)
            }
        }
        // The source bitmap is recycled only after every save path has finished with it.
        bitmap.recycle()
        return savedPages
    }

    suspend fun addNoDetectedSavedPage(
        bitmap: Bitmap,
        path: Path,
        savedPages: ArrayList<SavedPage>
    ) {
        // savePage gets the bitmap and a separate immutable copy as the page image. The copy is
        // recycled here once the save returns.
        val originalImage = bitmap.copy(bitmap.config, false)
        val width = bitmap.width.toFloat()
        val height = bitmap.height.toFloat()
        // The corners run clockwise from the top left, so a 100 by 50 image gives 0,0, 100,0,
        // 100,50, 0,50.
        val bounds = floatArrayOf(0f, 0f, width, 0f, width, height, 0f, height)
        (this as DocumentCreator).savePage(UUID.randomUUID().toString(), bounds, bitmap, originalImage, path)
            ?.let {
                savedPages.add(it)
            }
        originalImage.recycle()
    }

    suspend fun addMultiDetectedSavedPages(
        detectedPages: List<DetectedPage>,
        bitmap: Bitmap,
        path: Path,
        savedPages: ArrayList<SavedPage>
    ) {
        // Only pages that savePage actually returned are collected, so failed saves are left out
        // of the cross-links.
        val savedPagesIds = ArrayList<Long>()
        for (detectedPage in detectedPages) {
            (this as DocumentCreator).savePage(UUID.randomUUID().toString(), detectedPage.bounds, bitmap, detectedPage.bitmap, path)
                ?.let { savedPage ->
                    savedPages.add(savedPage)
                    savedPagesIds.add(savedPage.id)
                }
            // Each crop is recycled right after its save attempt, whether or not the save
            // succeeded.
            detectedPage.bitmap.recycle()
        }
        savePagesIdsLocatedOnSameOriginalPage(savedPagesIds)
    }

    suspend fun savePagesIdsLocatedOnSameOriginalPage(savedPagesIds: List<Long>) {
        savedPagesIds.forEach { id ->
            val pagesIdsLocatedOnSameOriginalPage = savedPagesIds - id
            if (Timber.treeCount > 0) {
                Timber.d("savePagesIdsLocatedOnSameOriginalPage for $id values $pagesIdsLocatedOnSameOriginalPage")
            }
            repository.repository.savePagesIdsLocatedOnSameOriginalImage(id, ArrayList(pagesIdsLocatedOnSameOriginalPage.map { it.toString() }))
        }
    }

    suspend fun addSingleDetectedSavedPage(
        detectedPage: DetectedPage,
        bitmap: Bitmap,
        path: Path,
        savedPages: ArrayList<SavedPage>
    ) {
        (this as DocumentCreator).savePage(UUID.randomUUID().toString(), detectedPage.bounds, bitmap, detectedPage.bitmap, path)
            ?.let {
                savedPages.add(it)
            }
        // The crop is recycled whether or not savePage returned a page.
        detectedPage.bitmap.recycle()
    }

}
