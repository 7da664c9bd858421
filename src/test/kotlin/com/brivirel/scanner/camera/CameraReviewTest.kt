/*
 * Checks the review step between capture and save: deleting, retaking, renaming, filtering,
 * adjusting and cropping pages. Some tests drive CameraViewModel and
 * CameraDocumentPreviewViewModel directly, built by Koin with parameters. Others go through
 * NavigatorActivity, or through a NavHostFragment whose graph starts at the review screen. Pages
 * come either from processImages, fed JPEG bytes of deskPicture, or from the shutter of a camera
 * pointed at that picture. The assertions read the repository's boxStore and its page queries, and
 * waitFor polls until asynchronous saves and navigation settle.
 */
package com.brivirel.scanner.camera

import android.Manifest
import androidx.navigation.NavGraph
import com.brivirel.scanner.NavigatorActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import androidx.navigation.fragment.NavHostFragment
import com.brivirel.imagefilter.gpu.Filter
import com.brivirel.scanner.camera.preview.CameraDocumentPreviewFragment
import com.brivirel.scanner.camera.preview.adapter.CameraPreviewAdapter
import com.brivirel.scanner.camera.preview.adapter.PageImageItem
import com.brivirel.scanner.camera.preview.slider.SliderLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.brivirel.scanner.app.R
import android.graphics.Bitmap
import com.brivirel.scanner.camera.preview.CameraDocumentPreviewViewModel
import com.brivirel.scanner.detector.ImageSource
import com.brivirel.scanner.detector.bounds.detectStrategy.DetectPagesTabMode
import com.brivirel.scanner.documents.db.DocumentRepository
import com.brivirel.scanner.documents.db.entities.Document
import com.brivirel.scanner.documents.entities.Path
import com.brivirel.scanner.screen.OpenFromDoc
import com.brivirel.scanner.settings.AppSettings
import com.brivirel.scanner.waitFor
import com.brivirel.scanner.topFragment
import com.brivirel.scanner.preview.tap
import com.brivirel.scanner.documents.db.entities.Page
import com.brivirel.scanner.editor.crop.CropFragment
import android.os.SystemClock
import android.view.MotionEvent
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** Review of the captured pages before saving: a page deleted or retaken, the document renamed, a filter applied, a page cropped. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CameraReviewTest {

    /** The shutter alone takes the pages: auto-capture (on by default) would add a page of the held sheet at any time. */
    @Before
    fun shutterOnly() {
        // The flag is set on the AppSettings instance Koin holds, before every test in the class.
        GlobalContext.get().get<AppSettings>().isAutoCaptureEnable = false
    }

    /** The captured pages are reviewed before saving: a page is deleted, the document renamed, then saved. */
    @Test
    fun reviewDeletesPageRenamesAndSaves() {
        // The page rows read through this repository are the ground truth that the view models'
        // state is compared against.
        val repository = GlobalContext.get().get<DocumentRepository>()
        // The desk picture is compressed once to JPEG at quality 95, and the same bytes feed every
        // page.
        val shot = java.io.ByteArrayOutputStream().also { deskPicture().compress(Bitmap.CompressFormat.JPEG, 95, it) }.toByteArray()
        // In each direct test the camera view model is built with the same four parameters: null,
        // the root path, OpenFromDoc.None and 0.
        val camera: CameraViewModel = GlobalContext.get().get { parametersOf(null, Path.root, OpenFromDoc.None, 0) }
        camera.setScanStrategy(DetectPagesTabMode.Multi)
        // setScanStrategy takes effect asynchronously, so the mode is polled before any image is
        // processed.
        waitFor { camera.currentDetectMode == DetectPagesTabMode.Multi }
        // Both images go into one document, as the single() on the next line requires.
        runBlocking { camera.processImages(listOf(ImageSource(shot, false, DetectPagesTabMode.Multi), ImageSource(shot, false, DetectPagesTabMode.Multi))) }
        val document = repository.boxStore.boxFor(Document::class.java).all.single()
        // The page second by number is the one expected to remain once index 0 is deleted.
        val kept = repository.getDocumentPageIds(document.path)!!.sortedBy { it.number }[1].pageId

        // The review screen's view model as Koin builds it from the screen's arguments (document, page count).
        val review: CameraDocumentPreviewViewModel = GlobalContext.get().get { parametersOf(document.path, 2) }
        // An empty observer keeps pages active, so its value is computed and stays current while
        // the test polls it.
        review.pages.observeForever { }
        waitFor { review.pages.value?.size == 2 }
        // After this call the page must be gone from both the repository and the view model's
        // list.
        review.onDeletePage(0)
        waitFor { review.pages.value?.size == 1 }
        assertEquals(listOf(kept), repository.getDocumentPageIds(document.path)!!.map { it.pageId })
        assertEquals(listOf(kept), review.pages.value!!.map { it.id })
        // The rename is checked in the stored document, once renameEventView reports it.
        review.renameFile("Receipt", com.brivirel.scanner.rename.RenameAction.Rename, false)
        waitFor { review.renameEventView.value != null }
        assertEquals("Receipt", repository.boxStore.boxFor(Document::class.java).get(document.id).name)
        review.setDocType(com.brivirel.scanner.documents.entities.DocType.Document)
        // Choosing the document type leads to the save event, whose value is Unit.
        waitFor { review.saveEventView.value != null }
        assertEquals(Unit, review.saveEventView.value)
    }

    /** The name the rename dialog answers on the camera screen goes to the document being made. */
    @Test
    fun renameOnCameraNamesDocumentBeingMade() {
        val repository = GlobalContext.get().get<DocumentRepository>()
        val camera = scanDeskPage()
        // CameraViewModel is taken as a RenameCallback here, the same entry point the rename
        // dialog answers through.
        val callback: com.brivirel.scanner.rename.RenameCallback = camera
        callback.renameFile("Invoice", com.brivirel.scanner.rename.RenameAction.Create, false)
        // The document's name is written asynchronously, so the test polls until the stored
        // document carries "Invoice".
        waitFor { repository.boxStore.boxFor(Document::class.java).all.single().name == "Invoice" }
        assertEquals("Invoice", repository.boxStore.boxFor(Document::class.java).all.single().name)
    }

    /**
     * On the review screen the filter tool opens the color panel, the slider settles on Grayscale and Apply puts it on
     * the captured pages, stored for each; a name given on the review shows in its title.
     */
    @Test
    fun reviewAppliesPickedFilterToCapturedPages() {
        val shot = java.io.ByteArrayOutputStream().also { deskPicture().compress(Bitmap.CompressFormat.JPEG, 95, it) }.toByteArray()
        val camera: CameraViewModel = GlobalContext.get().get { parametersOf(null, Path.root, OpenFromDoc.None, 0) }
        camera.setScanStrategy(DetectPagesTabMode.Multi)
        waitFor { camera.currentDetectMode == DetectPagesTabMode.Multi }
        // Two images of the same shot make a two-page document for the review.
        runBlocking { camera.processImages(List(2) { ImageSource(shot, false, DetectPagesTabMode.Multi) }) }
        val document = GlobalContext.get().get<DocumentRepository>().boxStore.boxFor(Document::class.java).all.single()

        val host = NavHostFragment()
        // hostFragment attaches the bare NavHostFragment to an activity, so its navController can
        // be used.
        hostFragment(host)
        // The app's graph entered at the camera graph's review screen, with the arguments the camera hands it.
        val graph = host.navController.navInflater.inflate(R.navigation.nav_graph).apply {
            // The outer start destination moves to the camera graph, and the nested graph's start
            // to the review screen. setGraph then lands straight on the review, with no camera
            // screen underneath.
            setStartDestination(R.id.cameraNav)
            ((findNode(R.id.cameraNav) as NavGraph).findNode(R.id.nav_graph_camera) as NavGraph).setStartDestination(R.id.cameraDocumentPreviewFragment)
        }
        // The arguments are those of the camera's own action to the review screen, built here from
        // page 0, the document's path and the root path.
        host.navController.setGraph(graph, ActionCameraRootPreviewDialog(0, document.path.path, Path.root.path).arguments)
        waitFor { host.childFragmentManager.primaryNavigationFragment is CameraDocumentPreviewFragment }
        val screen = host.childFragmentManager.primaryNavigationFragment as CameraDocumentPreviewFragment
        val views = screen.previewBinding!!
        // The pager must hold both pages, and at least one of them must be laid out, before the
        // tools are used.
        waitFor(1000) { views.viewPager.adapter?.itemCount == 2 && views.viewPager.childCount >= 1 }

        // Selecting the filter item opens the filter panel, and the test waits for its bottom
        // sheet to expand.
        views.previewTools.selectedItemId = R.id.preview_tool_filter
        waitFor(1000) { screen.bottomSheetBehavior?.state == BottomSheetBehavior.STATE_EXPANDED }
        assertEquals(Filter.ORIGINAL, screen.viewModel.selectedFilter.value)
        val slider = screen.binding.filtersBinding.filterPicker
        (slider.layoutManager as SliderLayoutManager).listener!!.onPositionSelected(2)
        // The test waits until the shown filter's fragment shader mentions luminance, a sign that
        // the preview's filter has changed.
        waitFor(1000) { views.filterView.filter?.fragmentShader?.contains("luminance") == true }
        assertEquals(Filter.GRAYSCALE, screen.viewModel.selectedFilter.value)

        screen.binding.saveView.performClick()
        // Each page's stored "filter" parameter is read as a string, so the expected values are
        // the filter names.
        val stored = { screen.viewModel.documentNavigator.getPagesOfDocument(document.path).map { it.values.params["filter"] } }
        // Save must both hide the sheet and store the filter on both pages before the assertions
        // run.
        waitFor(1000) { screen.bottomSheetBehavior?.state == BottomSheetBehavior.STATE_HIDDEN && stored() == listOf("GRAYSCALE", "GRAYSCALE") }
        // The adapter's items must carry the new filter as well, not only the stored pages.
        assertEquals(listOf(Filter.GRAYSCALE, Filter.GRAYSCALE), (views.viewPager.adapter as CameraPreviewAdapter).items.map { (it.item as PageImageItem).filter })
        assertEquals(listOf("GRAYSCALE", "GRAYSCALE"), stored())

        // The rename dialog's answer.
        screen.viewModel.renameFile("Receipt", com.brivirel.scanner.rename.RenameAction.Rename, false)
        waitFor { views.renameTextView.text.toString() == "Receipt" }
        assertEquals("Receipt", views.renameTextView.text.toString())
    }

    /** Crop on the review screen's tool bar opens the crop screen on the captured page; a corner dragged and saved becomes the page's crop. */
    @Test
    fun reviewCropsCapturedPage() {
        pointCameraAt(deskPicture())
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val pages = GlobalContext.get().get<DocumentRepository>().boxStore.boxFor(Page::class.java)
        Robolectric.buildActivity(NavigatorActivity::class.java).setup().use { controller ->
            val host = controller.get().supportFragmentManager.findFragmentById(R.id.navHostFragmentContainer) as NavHostFragment
            // The shutter is pressed in Single mode, which opens the review with one page.
            openCamera(host).binding!!.takePictureView.performClick()
            waitFor(1000) { (host.childFragmentManager.primaryNavigationFragment as? CameraDocumentPreviewFragment)?.previewBinding?.viewPager?.childCount == 1 }
            val review = host.childFragmentManager.primaryNavigationFragment as CameraDocumentPreviewFragment
            // A copy keeps the crop as it was before the drag, for the comparisons that follow.
            val before = pages.all.single().cropArea!!.copyOf()

            review.previewBinding!!.previewTools.selectedItemId = R.id.preview_tool_crop
            // The crop view must have its picture and a width before touch coordinates can be
            // mapped onto it.
            waitFor(1000) { (controller.get().topFragment as? CropFragment)?.binding?.cropView?.let { it.drawable != null && it.width > 0 } == true }
            val view = (controller.get().topFragment as CropFragment).binding!!.cropView
            // The page picture is taken as 640 by 480, fitted to the view's width and centred
            // vertically. A 1080 by 1200 view gives a scale of 1.6875, a drawn height of 810 and a
            // top of (1200 − 810) / 2 = 195.
            val scale = view.width / 640f
            val top = (view.height - 480 * scale) / 2
            // Picture coordinates are turned into view coordinates. With the numbers above, the
            // point (100, 80) becomes (168.75, 330).
            fun touch(action: Int, x: Float, y: Float) {
                val now = SystemClock.uptimeMillis()
                view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x * scale, top + y * scale, 0))
            }
            // The first corner, at the crop's first x and y, is pressed and dragged 30 right and
            // 20 down in picture pixels.
            touch(MotionEvent.ACTION_DOWN, before[0], before[1])
            touch(MotionEvent.ACTION_MOVE, before[0] + 30f, before[1] + 20f)
            touch(MotionEvent.ACTION_UP, before[0] + 30f, before[1] + 20f)
            (controller.get().topFragment as CropFragment).binding!!.cropPanelBinding.saveView.performClick()
            // The save is asynchronous, so the test waits until the stored crop differs from the
            // snapshot.
            waitFor(1000) { !pages.all.single().cropArea.contentEquals(before) }
            val area = pages.all.single().cropArea!!
            // The moved corner must land within 3 picture pixels of the drag's end.
            assertEquals(before[0] + 30f, area[0], 3f)
            assertEquals(before[1] + 20f, area[1], 3f)
        }
    }

    /** Retake on the review screen opens the camera on that page; the picture taken there replaces the page, and costs no scan. */
    @Test
    fun retakeFromReviewReplacesThePage() {
        pointCameraAt(deskPicture())
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val repository = GlobalContext.get().get<DocumentRepository>()
        Robolectric.buildActivity(NavigatorActivity::class.java).setup().use { controller ->
            val host = controller.get().supportFragmentManager.findFragmentById(R.id.navHostFragmentContainer) as NavHostFragment
            val camera = openCamera(host)
            camera.binding!!.takePictureView.performClick()
            // Single mode: the captured page opens on the review screen.
            waitFor(1000) { (host.childFragmentManager.primaryNavigationFragment as? CameraDocumentPreviewFragment)?.previewBinding?.viewPager?.childCount == 1 }
            val review = host.childFragmentManager.primaryNavigationFragment as CameraDocumentPreviewFragment
            val document = repository.boxStore.boxFor(Document::class.java).all.single().path
            val old = repository.getDocumentPageIds(document)!!.single()
            // The scan count is noted before the retake so the test can check that the retake
            // spends none.
            val scans = camera.limitsViewModel.getScanCount()

            review.previewBinding!!.previewTools.selectedItemId = R.id.menuRetake
            // A new CameraFragment must replace the first, already holding the document's one page
            // and running its preview.
            waitFor(1000) { (host.childFragmentManager.primaryNavigationFragment as? CameraFragment)?.let { it !== camera && it.cameraViewModel.pages.value?.size == 1 && (it.binding?.cameraView?.camera as? Camera1Controller)?.previewing == true } == true }
            val retake = host.childFragmentManager.primaryNavigationFragment as CameraFragment
            assertEquals(CameraMode.RETAKE, retake.cameraViewModel.cameraMode)
            waitFor { retake.binding!!.retakingTitle.text.isNotEmpty() }
            assertEquals("Retaking page 1", retake.binding!!.retakingTitle.text.toString())

            retake.binding!!.takePictureView.performClick()
            waitFor(1000) { host.childFragmentManager.primaryNavigationFragment is CameraDocumentPreviewFragment }
            val pages = repository.getDocumentPageIds(document)!!
            assertEquals(1, pages.size)
            // The new page has a new id, and no cropped image file can be found for the old page
            // any more.
            assertTrue(pages.single().id != old.id && old.let { runBlocking { repository.getPageCroppedImageFile(it.pageId) } } == null)
            // Once the retake is taken, the camera mode returns to CAMERA.
            assertEquals(CameraMode.CAMERA, retake.cameraViewModel.cameraMode)
            assertEquals(scans, camera.limitsViewModel.getScanCount())
            // The retake took the first camera's place: back from the review passes one camera, then the library.
            assertEquals(listOf(R.id.libraryFragment, R.id.cameraFragment, R.id.cameraDocumentPreviewFragment),
                host.navController.currentBackStack.value.map { it.destination }.filter { it !is NavGraph }.map { it.id })
        }
    }

    /**
     * Adjust on the review opened by the camera's pages button: the brightness moved and applied is stored with the
     * shown page, and with every page once "Apply to all" (above the open panel) is tapped; Save keeps it.
     */
    @Test
    fun reviewAdjustsBrightnessOfShownPageThenEveryPage() {
        pointCameraAt(deskPicture())
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val repository = GlobalContext.get().get<DocumentRepository>()
        Robolectric.buildActivity(NavigatorActivity::class.java).setup().use { controller ->
            val host = controller.get().supportFragmentManager.findFragmentById(R.id.navHostFragmentContainer) as NavHostFragment
            val camera = openCamera(host)
            camera.cameraViewModel.setScanStrategy(DetectPagesTabMode.Multi)
            waitFor { camera.cameraViewModel.currentDetectMode == DetectPagesTabMode.Multi }
            // The shutter is enabled again between the two shots, and each shot must add one page
            // within its limit.
            for (n in 1..2) {
                waitFor(1000) { camera.binding!!.takePictureView.isEnabled }
                camera.binding!!.takePictureView.performClick()
                waitFor(3000) { camera.cameraViewModel.pages.value?.size == n }
            }
            camera.binding!!.pagesImageView.performClick()
            waitFor(1000) { (host.childFragmentManager.primaryNavigationFragment as? CameraDocumentPreviewFragment)?.previewBinding?.viewPager?.childCount == 2 }
            val screen = host.childFragmentManager.primaryNavigationFragment as CameraDocumentPreviewFragment
            val views = screen.previewBinding!!
            val bar = screen.binding.tuneBinding.brightnessSeekBar
            val document = repository.boxStore.boxFor(Document::class.java).all.single().path
            // Each page's stored brightness is read, with 0 standing for a page that has none
            // stored.
            val stored = { screen.viewModel.documentNavigator.getPagesOfDocument(document).map { it.values.params["filter_value_brightness"]?.toFloat() ?: 0f } }
            fun openAdjust() {
                views.previewTools.selectedItemId = R.id.preview_tool_tune
                // The panel must be expanded, and the apply-to-all box enabled, before the test
                // acts on it.
                waitFor(1000) { screen.bottomSheetBehavior?.state == BottomSheetBehavior.STATE_EXPANDED && views.applyAllCheckBox.isEnabled }
            }

            // The shown (last) page alone takes the brightness while "Apply to all" stands unchecked.
            openAdjust()
            // The tap lands at 90% of the bar's width.
            tap(bar, 0.9f)
            // The progress is mapped to a brightness around 50. For example, progress 90 gives (90
            // − 50) / 50 = 0.8, and anything above progress 75 passes the check that follows.
            val brightness = (bar.progress - 50) / 50f
            assertTrue("progress ${bar.progress}", brightness > 0.5f)
            // The first of the view model's tune parameters holds the brightness just set.
            assertEquals(brightness, screen.viewModel.tuneParams.value?.first?.brightness)
            // The shown picture takes it.
            assertEquals(brightness, (views.filterView.filter as com.brivirel.imagefilter.gpu.GpuFilter).brightness)
            screen.binding.saveView.performClick()
            waitFor(1000) { screen.bottomSheetBehavior?.state == BottomSheetBehavior.STATE_HIDDEN && stored()[1] == brightness }
            // Only the shown second page carries the brightness, and the first still has none.
            assertEquals(listOf(0f, brightness), stored())

            // A tap at the box's centre checks it, and Apply brightens every page.
            openAdjust()
            val sheet = android.graphics.Rect().also { screen.binding.root.getGlobalVisibleRect(it) }
            val box = android.graphics.Rect().also { views.applyAllCheckBox.getGlobalVisibleRect(it) }
            // The box must sit entirely above the panel's top edge, since its global bottom is at
            // or above the sheet's top.
            assertTrue("$box above $sheet", box.bottom <= sheet.top)
            tap(views.applyAllCheckBox, 0.5f)
            assertTrue(views.applyAllCheckBox.isChecked)
            screen.binding.saveView.performClick()
            // With the box checked, Apply stores the brightness on every page.
            waitFor(1000) { stored() == listOf(brightness, brightness) }
            // Saving the document opens its preview, and the stored brightness values must be
            // unchanged by it.
            views.saveDocButton.performClick()
            waitFor(1000) { host.childFragmentManager.primaryNavigationFragment is com.brivirel.scanner.preview.DocumentPreviewFragment }
            assertTrue(host.childFragmentManager.primaryNavigationFragment is com.brivirel.scanner.preview.DocumentPreviewFragment)
            assertEquals(listOf(brightness, brightness), stored())
        }
    }

    /** A retaken page takes the old page's place: the camera reorders the document's pages and deletes the old one. */
    @Test
    fun retakeReordersAndDeletesThroughPageStore() {
        val repository = GlobalContext.get().get<DocumentRepository>()
        val shot = java.io.ByteArrayOutputStream().also { deskPicture().compress(Bitmap.CompressFormat.JPEG, 95, it) }.toByteArray()
        val camera: CameraViewModel = GlobalContext.get().get { parametersOf(null, Path.root, OpenFromDoc.None, 0) }
        camera.setScanStrategy(DetectPagesTabMode.Multi)
        waitFor { camera.currentDetectMode == DetectPagesTabMode.Multi }
        // Three pages of the same shot give the reorder a first, a middle and a last page to move.
        runBlocking { camera.processImages(List(3) { ImageSource(shot, false, DetectPagesTabMode.Multi) }) }
        waitFor { camera.pages.value?.size == 3 }
        val (first, second, last) = camera.pages.value!!
        val document = repository.boxStore.boxFor(Document::class.java).all.single().path

        // Index 0 is the page being retaken. The last page takes its place and the old first page
        // is removed, so [first, second, last] becomes [last, second].
        runBlocking { camera.reOrderWithChangeLastElement(ArrayList(camera.pages.value!!), 0) }
        waitFor { camera.pages.value?.size == 2 }
        assertEquals(listOf(last.id, second.id), repository.getDocumentPageIds(document)!!.sortedBy { it.number }.map { it.id })
        assertEquals(listOf(last.id, second.id), camera.pages.value!!.map { it.id })
        // The removed page's image file is deleted, while the moved last page keeps its own.
        assertTrue(first.image!!.exists().not() && last.image!!.exists())
    }
}
