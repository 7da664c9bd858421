package com.brivirel.scanner.limits

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Color
import androidx.navigation.fragment.NavHostFragment
import com.brivirel.android.startPlatforms
import com.brivirel.scanner.NavigatorActivity
import com.brivirel.scanner.abTest.SubscriptionAbTest
import com.brivirel.scanner.analytics.event.PremiumSource
import com.brivirel.scanner.app.R
import com.brivirel.scanner.camera.deskPicture
import com.brivirel.scanner.camera.openCamera
import com.brivirel.scanner.camera.pointCameraAt
import com.brivirel.scanner.camera.unsaved.CameraDirection
import com.brivirel.scanner.camera.hostFragment
import com.brivirel.scanner.camera.unsaved.ScreenUnderUnsavedSheet
import com.brivirel.scanner.detector.ImageSource
import com.brivirel.scanner.documents.db.DocumentRepository
import com.brivirel.scanner.documents.db.entities.Document
import com.brivirel.scanner.waitFor
import com.brivirel.scanner.waitForStarted
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import com.brivirel.scanner.settings.AppSettings
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** An unpaid user's camera scans count toward the day's scans and the created document toward the files; pages discarded on the camera screen are given back. */
@RunWith(RobolectricTestRunner::class)
class CameraScanCountTest {

    @Test
    fun cameraScansAreCountedAndDiscardedPagesGivenBack() {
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
        assertEquals(7, limits.getScanCount())
        assertEquals(1, limits.getSessionCount())

        screen.cameraViewModel.discardPagesWithDirection(CameraDirection.LIBRARY)
        waitFor { limits.getScanCount() == 5 }
        assertEquals(5, limits.getScanCount())
        assertEquals(0, limits.getSessionCount())
        assertEquals(0, store.boxFor(Document::class.java).count())
    }

    /** The shutter at the day's scan limit (the segment's file-limit mode off) offers the upgrade (the scan-limit paywall, rewarded videos being off) and takes no picture. */
    @Test
    fun shutterAtTheScanLimitOffersTheUpgrade() {
        val app = RuntimeEnvironment.getApplication()
        startPlatforms()
        val abTest = GlobalContext.get().get<SubscriptionAbTest>()
        abTest.saveConfig(abTest.config.copy(enableFileLimit = false), null)
        val limits = GlobalContext.get().get<ScanLimitPolicy>()
        limits.setStoredScanCount(limits.scanCount)
        pointCameraAt(deskPicture())
        // The shutter alone takes the picture: auto-capture (on by default) would take one of the held sheet at any time.
        GlobalContext.get().get<AppSettings>().isAutoCaptureEnable = false
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        Robolectric.buildActivity(NavigatorActivity::class.java).setup().use { controller ->
            val host = controller.get().supportFragmentManager.findFragmentById(R.id.navHostFragmentContainer) as NavHostFragment
            val camera = openCamera(host)
            while (shadowOf(app).nextStartedActivity != null) Unit

            camera.binding!!.takePictureView.performClick()
            val paywall = waitForStarted { it.getStringExtra("source") == PremiumSource.ScanLimit.value }
            assertEquals(PremiumSource.ScanLimit.value, paywall?.getStringExtra("source"))
            assertEquals(limits.scanCount, limits.getScanCount())
            assertTrue(camera.cameraViewModel.pages.value.isNullOrEmpty())
        }
    }
}
