package com.brivirel.scanner.limits

import android.graphics.Bitmap
import android.graphics.Color
import com.brivirel.scanner.camera.unsaved.CameraDirection
import com.brivirel.scanner.camera.hostFragment
import com.brivirel.scanner.camera.unsaved.ScreenUnderUnsavedSheet
import com.brivirel.scanner.detector.ImageSource
import com.brivirel.scanner.documents.db.DocumentRepository
import com.brivirel.scanner.documents.db.entities.Document
import com.brivirel.scanner.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/** E9: an unpaid user's scans of the day are counted; pages scanned and then discarded on the camera screen are given back. */
@RunWith(RobolectricTestRunner::class)
class CameraScanCountTest {

    @Test
    fun discardedCameraPagesLeaveTheDailyScanCount() {
        val app = RuntimeEnvironment.getApplication()
        val store = GlobalContext.get().get<DocumentRepository>().boxStore
        val limits = GlobalContext.get().get<ScanLimitPolicy>()
        assertFalse(limits.premiumChecker.isPremiumAccessible())
        // Five scans today, the last two of them still unsaved on the camera screen.
        limits.setStoredScanCount(5)
        val screen = ScreenUnderUnsavedSheet()
        hostFragment(screen)
        val file = File(app.cacheDir, "page.png").apply {
            val picture = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
            outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        runBlocking { screen.cameraViewModel.processImages(listOf(ImageSource(file), ImageSource(file))) }
        waitFor { screen.cameraViewModel.pages.value?.size == 2 }

        screen.cameraViewModel.discardPagesWithDirection(CameraDirection.LIBRARY)
        waitFor { limits.getScanCount() == 3 }
        assertEquals(3, limits.getScanCount())
        assertEquals(0, store.boxFor(Document::class.java).count())
    }
}
