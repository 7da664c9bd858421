/*
 * Keeps the crop zones of an edited page and turns them into stored pages. addPage must run first:
 * it reads the image size, seeds the loaded zones and sets docPath. setCropZones then records each
 * new set of zones from the editor, and allowOverlayDropping marks pages whose signatures and
 * highlights may be dropped. modifyCropZones applies the result: it deletes pages whose zones were
 * removed, creates pages for new zones, and crops and rotates the original image for each zone
 * that needs it. It then writes the image through its callback and saves the rotated bounds as the
 * page's crop area.
 */
package com.brivirel.scanner.editor.viewModel

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import androidx.lifecycle.MutableLiveData
import com.brivirel.imagefilter.gpu.Filter
import com.brivirel.imagefilter.gpu.GpuFilter
import com.brivirel.scanner.camera.tools.HDMode
import com.brivirel.scanner.documents.DocumentCreator
import com.brivirel.scanner.documents.DocumentNavigator
import com.brivirel.scanner.documents.SignatureManager
import com.brivirel.scanner.documents.HighlightManager
import com.brivirel.scanner.documents.db.entities.Document
import com.brivirel.scanner.documents.entities.DocumentOverlay
import com.brivirel.scanner.documents.entities.Page2 as DocumentPage
import com.brivirel.scanner.documents.db.dao.documentDao
import com.brivirel.scanner.documents.db.dao.pageDao
import com.brivirel.scanner.detector.utils.DetectorUtils
import timber.log.Timber
import com.brivirel.scanner.documents.entities.Path
import com.brivirel.scanner.documents.entities.Rotation
import com.brivirel.scanner.documents.entities.TuneParams
import com.brivirel.scanner.documents.mappers.toRotation
import com.brivirel.scanner.editor.state.InitialParams
import com.brivirel.scanner.editor.state.OverlayDropMode
import com.brivirel.scanner.editor.state.PageBounds
import io.objectbox.Box
import io.objectbox.BoxStore
import jp.co.cyberagent.android.gpuimage.GPUImage
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.parametersOf
import java.io.File
import java.io.FileOutputStream
import java.util.UUID

/** [CropZonesModifier.modifyCropZones]' writer of a zone cut again: its picture with the page's filter and tune, as the page's image. */
fun writeFilteredZone(file: File, image: GPUImage, pageFilter: GPUImageFilter, tune: TuneParams?, bitmap: Bitmap, @Suppress("UNUSED_PARAMETER") original: Bitmap?) {
    // The tune is copied onto the filter object itself, and only when it is a GpuFilter and a tune
    // is given; otherwise the filter is applied with whatever values it already carries.
    image.setFilter(pageFilter.also { f -> if (f is GpuFilter && tune != null) { f.brightness = tune.brightness; f.contrast = tune.contrast; f.sharpness = tune.detailing } })
    // The file is opened without append, so the page's previous image is overwritten by a
    // full-quality JPEG of the filtered bitmap.
    FileOutputStream(file, false).use { image.getBitmapWithFilterApplied(bitmap).compress(Bitmap.CompressFormat.JPEG, 100, it) }
}

/**
 * Holds state between calls, so one instance serves one editing session of the page documentId;
 * docPath is unset until addPage runs, and removePage fails before that.
 */
class CropZonesModifier(
    private val documentId: String,
    val context: Context,
    val documents: DocumentNavigator,
    val filter: Filter,
    private val hdMode: HDMode
) : KoinComponent {

    /**
     * Set to Crop by setCropZones when an edited zone belongs to a page that has overlays not yet
     * allowed to be dropped.
     */
    val dropMode = MutableLiveData<OverlayDropMode>()
    /**
     * Zones as loaded by addPage; modifyCropZones compares the latest zones against these to tell
     * added, changed and removed zones apart.
     */
    private val cropZones = mutableListOf<PageBounds>()
    /**
     * Holds the latest zones from setCropZones (a copy of cropZones after addPage), and is the
     * list modifyCropZones walks and mutates.
     */
    val previousZones = mutableListOf<PageBounds>()
    /**
     * Drop state per pageId; new pages get a fresh state in modifyCropZones.
     */
    private val zoneStates = mutableMapOf<String, OverlayDropState>()
    private val highlightManager by lazy { get<HighlightManager>() }
    private val signatureManager by lazy { get<SignatureManager>() }
    /**
     * The creator is given this modifier as its parameter.
     */
    private val documentCreator: DocumentCreator by lazy {
        get<DocumentCreator> {
            parametersOf(
                this
            )
        }
    }

    lateinit var docPath: Path
    /**
     * Image size in pixels from addPage; modifyCropZones swaps the two after each quarter-turn, so
     * later zones in the same loop see the swapped size.
     */
    var width = 0f
    var height = 0f
    /**
     * Page id of the zone modifyCropZones is working on; compared with documentId to pick the main
     * page's HD image.
     */
    var selectedId: String? = null
    var selectedBound: PageBounds? = null
    var boundsChanged = false

    fun addPage(
        page: DocumentPage, overlay: DocumentOverlay?, filePath: String
    ): InitialParams {
        // inJustDecodeBounds reads only the size, without decoding pixels; an unreadable file
        // leaves outWidth and outHeight at -1.
        val op = BitmapFactory.Options()
        op.inJustDecodeBounds = true
        BitmapFactory.decodeFile(filePath, op)
        width = op.outWidth.toFloat()
        height = op.outHeight.toFloat()
        // With no overlay (or one stored with all corners at zero), the bounds are the full image
        // as four corner points, clockwise from top-left.
        val bounds = overlay?.run { floatArrayOf(topLeft.x, topLeft.y, topRight.x, topRight.y, bottomRight.x, bottomRight.y, bottomLeft.x, bottomLeft.y) }?.takeIf { pts -> pts.any { it != 0f } } ?: floatArrayOf(0f, 0f, width, 0f, width, height, 0f, height)
        val startZone = PageBounds(page.pageId, bounds, false)
        // addAll at the end copies references, not objects, so previousZones and cropZones share
        // these PageBounds and later in-place edits of pageId or bounds show in both.
        cropZones.add(startZone)
        zoneStates[page.pageId] = OverlayDropState()
        val highlights = page.highlights
        // Any highlights or a highlight set mark the page as having an overlay, which setCropZones
        // uses to ask for the Crop drop mode.
        if (highlights.isNotEmpty() || page.highlightSet != null) {
            zoneStates[page.pageId]?.hasOverlay = true
        }
        val pageDb = documents.repository.boxStore.pageDao()
            .findByName(page.pageId)
        val docDb = pageDb?.document?.target
        // The page's own document path from the database wins; the navigator's path is the
        // fallback.
        docPath = docDb?.path ?: documents.path
        previousZones.clear()
        previousZones.addAll(cropZones)
        // The returned list is cropZones itself, not a copy.
        return InitialParams(op.outWidth, op.outHeight, cropZones)
    }

    fun setCropZones(zones: List<PageBounds>) {
        var updatedZone: PageBounds? = null
        // takeWhile stops at the first zone that is new or differs from its earlier version and
        // keeps that earlier version. Example: earlier [A, B], new [A, B2]: A matches, B2 differs,
        // so updatedZone = B. A zone with no earlier match leaves updatedZone null.
        zones.takeWhile {
            val zone = previousZones.find { oldZone -> oldZone.pageId == it.pageId }
            if (zone == null || zone != it) {
                updatedZone = zone
                false
            } else {
                true
            }
        }
        previousZones.clear()
        previousZones.addAll(zones)
        // The earlier version, not the new one, becomes selectedBound, and the prompt is raised
        // only while dropping is not yet accepted.
        updatedZone?.run {
            selectedBound = this
            zoneStates[pageId]?.let { dropState ->
                if (dropState.hasOverlay && !dropState.acceptOverlayDropping) {
                    dropMode.value = OverlayDropMode.Crop
                }
            }
        }
    }

    fun allowOverlayDropping(mode: OverlayDropMode) {
        // Rotation affects the whole page, so the state under documentId is marked; any other mode
        // marks the page of the selected bound.
        if (mode == OverlayDropMode.Rotating) {
            zoneStates[documentId]?.acceptOverlayDropping = true
        } else {
            selectedBound?.let { bound ->
                zoneStates[bound.pageId]?.acceptOverlayDropping = true
            }
        }
    }

    suspend fun deleteRemovedBounds() {
        // Removed zones are loaded zones whose pageId no longer appears among the latest zones;
        // each one's page is removed from the document.
        val removedZones = cropZones.filter { bound ->
            previousZones.none { it.pageId == bound.pageId }
        }
        for (zone in removedZones) {
            removePage(zone.pageId)
        }
    }

    suspend fun modifyCropZones(
        gpuImage: GPUImage,
        gpuFilter: GPUImageFilter,
        isFilterChanged: Boolean,
        currentAngle: Int,
        isRotationChanged: Boolean,
        originalImage: Bitmap?,
        hdImage: Bitmap?,
        filterName: String?,
        tuneValue: TuneParams?,
        onFilterChanged: suspend (
            file: File,
            config: GPUImage,
            filter: GPUImageFilter,
            tuneParams: TuneParams?,
            tuneBitmap: Bitmap,
            org: Bitmap?,
        ) -> Unit,
    ) {
        deleteRemovedBounds()
        for (oldZone in previousZones) {
            selectedId = oldZone.pageId
            // An empty pageId or one not among the loaded zones means a zone drawn in this
            // session.
            val boundStatus = if (oldZone.pageId.isEmpty()) {
                BoundStatus.ADDED
            } else {
                val newZone = cropZones.firstOrNull { it.pageId == oldZone.pageId }
                when {
                    newZone == null -> BoundStatus.ADDED
                    newZone != oldZone -> BoundStatus.CHANGED
                    else -> BoundStatus.NO_CHANGED
                }
            }
            val overlayDropped = zoneStates[oldZone.pageId]?.acceptOverlayDropping ?: false
            // Any rotation, a bound change or an accepted overlay drop forces the zone's image to
            // be cut again and its bounds saved.
            val needsUpdate = isRotationChanged || currentAngle != 0 ||
                boundStatus.isChanged || overlayDropped
            var hd: Bitmap? = null
            if (needsUpdate && originalImage != null) {
                var croppedOrg = DetectorUtils.cropPage(originalImage, oldZone.bounds)
                // Pages cut from the main page earlier are turned by the difference between the
                // document's and the page's start angles plus the current angle. Example: document
                // 90, current 90, page 0: (90+720+90-0)%360 = 180, 360-180 = 180. The +720 keeps
                // the sum positive and the outer %360 turns 360 into 0.
                if (oldZone.pageId != documentId && boundStatus != BoundStatus.ADDED) {
                    val pageDb = documents.repository.boxStore.pageDao()
                        .findByName(oldZone.pageId)
                    val pageStartRotation = (pageDb?.imagesRotationAngleAfterCreation
                        ?: Rotation.Zero.angle).toRotation()
                    val docDb = documents.repository.boxStore.pageDao()
                        .findByName(documentId)
                    val docStartAngle = (docDb?.imagesRotationAngleAfterCreation
                        ?: Rotation.Zero.angle).toRotation().angle
                    val deltaAngle =
                        (360 - (docStartAngle + 720 + currentAngle - pageStartRotation.angle) % 360) % 360
                    croppedOrg = Bitmap.createBitmap(croppedOrg, 0, 0, croppedOrg.width, croppedOrg.height, Matrix().apply { postRotate(deltaAngle.toFloat()) }, true)
                }
                if (boundStatus == BoundStatus.ADDED) {
                    // Create page
                    oldZone.pageId = UUID.randomUUID().toString()
                    val newPageIds = ArrayList(previousZones.map { it.pageId })
                    documentCreator.addNewPageWithSamePages(
                        oldZone.pageId, newPageIds, oldZone.bounds, originalImage, croppedOrg, docPath
                    )
                    val docDb = documents.repository.boxStore.pageDao()
                        .findByName(documentId)
                    val pageStartAngle = docDb?.imagesRotationAngleAfterCreation
                        ?: Rotation.Zero.angle
                    // New pages start at the document's start angle plus the current angle.
                    // Example: 270 and 180 give (270+360+180)%360 = 90.
                    val targetRotation = ((pageStartAngle + 360 + currentAngle) % 360).toRotation()
                    documents.repository.savePageRotationAfterCreation(oldZone.pageId, targetRotation)
                    zoneStates[oldZone.pageId] = OverlayDropState()
                }
                hd = croppedOrg
            }
            // Only the main page gets the HD image; a dropped overlay recycles the caller's
            // bitmap, which then cannot be drawn again.
            var orgBitmap = if (documentId == selectedId) hdImage else null
            if (overlayDropped) {
                // Clear all signatures and highlights of the modified page
                signatureManager.signatureStorage.dropAllAttachedSignatures(oldZone.pageId)
                documents.repository.boxStore.pageDao().findByName(oldZone.pageId)?.highlight?.targetId?.let { highlightManager.pageHighlights.dropHighlight(it) }
                if (documentId == selectedId) {
                    orgBitmap?.recycle()
                    orgBitmap = null
                }
            }
            // Zones that need no update are skipped before boundsChanged is set, so it reflects
            // the last updated zone.
            if (!needsUpdate) continue
            boundsChanged = boundStatus.isChanged
            // No crop was made when originalImage was null, so nothing is written for this zone.
            if (hd == null) continue
            val page = documents.getPage(oldZone.pageId) ?: continue
            val pageFilterName: String?
            val image: GPUImage
            val pageFilter: GPUImageFilter
            val pageTune: TuneParams?
            if (page.pageId != documentId && !isFilterChanged) {
                if (boundStatus == BoundStatus.NO_CHANGED) continue
                val savedFilterName = com.bumptech.glide.d.filterName(page)
                pageFilterName = savedFilterName
                val brightness = page.values.getFloat("filter_value_brightness", 0f)
                val contrast = page.values.getFloat("filter_value_contrast", 1f)
                val detailing = page.values.getFloat("filter_value_detailing", 0f)
                image = GPUImage(context)
                // The page's own tune is set on the filter here, so it is passed on as pageFilter
                // with no tune of its own.
                val tuneFilter =
                    com.android.billingclient.ktx.a_2.createGpuFilter(context, Filter.valueOf(savedFilterName))
                tuneFilter.brightness = brightness
                tuneFilter.contrast = contrast
                tuneFilter.sharpness = detailing
                image.setFilter(tuneFilter)
                pageFilter = tuneFilter
                pageTune = null
            } else {
                // The main page, or any page once the filter changed, uses the editor's current
                // image, filter and tune.
                image = gpuImage
                pageFilterName = filterName
                pageFilter = gpuFilter
                pageTune = tuneValue
            }
            onFilterChanged(page.file, image, pageFilter, pageTune, hd, orgBitmap)

            val pageDb = documents.repository.boxStore.pageDao()
                .findByName(oldZone.pageId)
            val pageRotation = (pageDb?.imagesRotationAngleAfterCreation
                ?: Rotation.Zero.angle).toRotation()
            val docDb = documents.repository.boxStore.pageDao()
                .findByName(documentId)
            val docRotation = (docDb?.imagesRotationAngleAfterCreation
                ?: Rotation.Zero.angle).toRotation()
            if (Timber.treeCount > 0) {
                Timber.d("Current rotation with ${oldZone.pageId} id = ${pageRotation.angle}")
            }
            if (Timber.treeCount > 0) {
                Timber.d("Main rotation with $documentId id = ${docRotation.angle}")
            }
            // The bounds are turned back by the rotation between document and page, plus the
            // current angle for pages other than the main one. Example: document 0, page 90,
            // current 90: (0+360-90)%360 = 270, plus 90 = 360, result (720-360)%360 = 0.
            var deltaAngle = (docRotation.angle + 360 - pageRotation.angle) % 360
            if (documentId != oldZone.pageId) {
                deltaAngle += currentAngle
            }
            val resultAngle = (720 - deltaAngle) % 360
            if (Timber.treeCount > 0) {
                Timber.d("Current angle = $currentAngle")
            }
            if (Timber.treeCount > 0) {
                Timber.d("Result rotation = $resultAngle")
            }
            val resultRotation = resultAngle.toRotation()
            // Pivot keeps the rotated bounds inside the rotated image
            val pivot = if (resultRotation.ordinal % 2 == 0) {
                Pair(width / 2f, height / 2f)
            } else if (resultRotation == Rotation.Ninety) {
                // About (h/2, h/2) a 90° turn maps (x, y) to (h - y, x), so the corners land in an
                // image h wide and w tall, e.g. (0, 0) goes to (h, 0).
                Pair(height / 2f, height / 2f)
            } else {
                Pair(width / 2f, width / 2f)
            }
            val matrix = Matrix()
            matrix.postRotate(resultRotation.angle.toFloat(), pivot.first, pivot.second)
            matrix.mapPoints(oldZone.bounds)
            // Each corner pair moves ordinal positions later, so for ordinal 1 the old fourth
            // corner becomes the first and the corners again start at the one now top-left.
            oldZone.bounds.copyOf().let { c -> c.indices.forEach { oldZone.bounds[it] = c[(it + c.size - resultRotation.ordinal * 2) % c.size] } }
            if (resultRotation.ordinal % 2 == 1) {
                val oldHeight = height
                height = width
                width = oldHeight
            }
            // The filter is stored only when a tune was passed in; pages that kept their own
            // settings have a null pageTune and are left alone. A missing name is stored as
            // ORIGINAL.
            pageTune?.let { documents.repository.updateFilter(oldZone.pageId, pageFilterName ?: Filter.ORIGINAL.name, it) }
            // The rotated bounds become the page's crop area, saved together with touching its
            // document in one transaction.
            documents.repository.runInTransaction { store ->
                store.pageDao().let { dao -> dao.findByName(oldZone.pageId)?.let { documents.repository.savePageAndTouchDocument(it.apply { cropArea = oldZone.bounds }, store, dao) } }
            }
        }
    }

    suspend fun removePage(pageId: String) {
        val tempDoc = docPath
        documents.repository.removeDocPage(tempDoc, pageId)
        val documentDao = documents.repository.boxStore.documentDao()
        // After the page is removed, the document found at the same path gets a new lastModified
        // and is saved again.
        val doc = documentDao.findByPath(docPath)
        doc?.run {
            lastModified = System.currentTimeMillis()
            (documentDao.box as Box<Document>).put(this)
        }
    }
}
