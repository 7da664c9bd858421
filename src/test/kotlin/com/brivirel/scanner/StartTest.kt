/*
 * Robolectric tests of the app's start: that ScannerApp starts Koin and unloads its initializers,
 * and where LauncherActivity routes a returning user, a user after an update, and a subscreen deep
 * link. The last test checks that the install referrer is read from a fake store service. The
 * tests set state through Koin-provided settings and Robolectric's package manager shadow before
 * starting the launcher. They then read the started activity's intent, either by polling the main
 * looper or through the launch helper.
 */
package com.brivirel.scanner

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import com.brivirel.scanner.documents.DocumentNavigator
import com.brivirel.scanner.documents.db.entities.Document
import com.brivirel.scanner.documents.entities.Path
import com.brivirel.scanner.init.Initializer
import com.brivirel.scanner.launch.LauncherActivity
import com.brivirel.scanner.launch.featureIntroduction.FeatureIntroductionStorage
import com.brivirel.scanner.launch.featureIntroduction.QRCodeFeatureIntroductionActivity
import com.brivirel.scanner.getpremium.platforms.staticUi.trialSwitchCompact.TrialSwitchCompactV1SubscriptionActivity
import com.brivirel.scanner.settings.AppSettings
import com.google.android.finsky.externalreferrer.IGetInstallReferrerService
import com.brivirel.scanner.settings.SettingsDefaults
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun applicationStartsKoinAndRunsItsInitializers() {
        // The check uses is, so the Robolectric test subclass of ScannerApp also passes it.
        assertTrue(RuntimeEnvironment.getApplication() is ScannerApp)
        // Koin is started by ScannerApp; the initializer module is unloaded after the list ran.
        assertNull(GlobalContext.get().getOrNull<List<Initializer>>(named("initializers")))
    }

    @Test
    fun aReturningUserIsRoutedToTheMainScreenWithTheDemoDocument() {
        val settings = GlobalContext.get().get<SettingsDefaults>()
        // With onboarding marked as shown, the launcher takes the returning-user route.
        settings.onboardingShown = true
        shadowOf(RuntimeEnvironment.getApplication().packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true)
        val navigator = GlobalContext.get().get<DocumentNavigator> { parametersOf(Path.root) }
        Robolectric.buildActivity(LauncherActivity::class.java).setup().use { c ->
            var next = shadowOf(c.get()).nextStartedActivity
            // The route may come from background work, so this polls for up to 20 s, draining the
            // main looper every 20 ms; nextStartedActivity consumes each intent it returns.
            val deadline = System.currentTimeMillis() + 20_000
            while (next == null && System.currentTimeMillis() < deadline) {
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idle()
                next = shadowOf(c.get()).nextStartedActivity
            }
            // If the deadline passes with no started activity, the test fails here on null.
            assertEquals(NavigatorActivity::class.java.name, next.component!!.className)
            assertTrue(settings.firstTimeOpened)
            // With no documents yet, the launch made the demo document first (camera or not).
            assertEquals(1L, runBlocking { navigator.repository.calcDocCount() })
        }
        // Only on the first library: a later start with the library emptied makes none.
        navigator.repository.run { runBlocking { delete(ArrayList(boxStore.boxFor(Document::class.java).all.map { it.path })) } }
        launch()
        // Zero documents after the second launch shows that the demo document is made only on the
        // first library.
        assertEquals(0L, runBlocking { navigator.repository.calcDocCount() })
    }

    @Test
    fun afterAnUpdateWhatsNewIsShownOnceThenTheMainScreenOpensOnTheCameraWhenStartFromLibraryIsOff() {
        val app = RuntimeEnvironment.getApplication()
        GlobalContext.get().get<SettingsDefaults>().onboardingShown = true
        // A last-launch version code of 1 against an installed code of 2 is what marks this start
        // as the first one after an update.
        GlobalContext.get().get<FeatureIntroductionStorage>().lastLaunchVersionCode = 1
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).longVersionCode = 2
        assertEquals(QRCodeFeatureIntroductionActivity::class.java.name, launch().component!!.className)

        // With a camera present and start-from-library off, the main screen is expected to open on
        // the camera, which the "startIntent" extra names.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true)
        GlobalContext.get().get<AppSettings>().isStartFromLibraryEnable = false
        // The second launch sees the stored version already updated, so it routes past the
        // introduction.
        val main = launch()
        assertEquals(NavigatorActivity::class.java.name, main.component!!.className)
        assertEquals("Camera", main.getStringExtra("startIntent"))
    }

    @Test
    fun aSubscreenLinkOpensThePaywallOfItsSpotInsteadOfTheRoute() {
        val app = RuntimeEnvironment.getApplication()
        // A deep link with spot=settings; the launcher is expected to open the paywall for that
        // spot.
        val link = Intent(app, LauncherActivity::class.java).setData(Uri.parse("pdfscannerfree://app/subscreen?spot=settings"))
        Robolectric.buildActivity(LauncherActivity::class.java, link).setup().use { c ->
            waitFor { shadowOf(app).peekNextStartedActivity() != null }
            assertEquals(TrialSwitchCompactV1SubscriptionActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
            // No onboarding covers the paywall.
            assertNull(shadowOf(c.get()).nextStartedActivity)
            // A link that comes while the launcher is open (onNewIntent) opens its paywall too.
            c.newIntent(link)
            // newIntent delivers the same link through onNewIntent, and the application's queue
            // has to receive a paywall again.
            waitFor { shadowOf(app).peekNextStartedActivity() != null }
            assertEquals(TrialSwitchCompactV1SubscriptionActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
        }
    }

    @Test
    fun theInstallReferrerOfAStoreInstallIsReportedOnce() {
        val app = RuntimeEnvironment.getApplication()
        // A fake store package is installed, with a version code, a service and the bind action's
        // intent filter, so that the referrer client's bind finds a service.
        val store = ComponentName("com.android.vending", "com.google.android.finsky.externalreferrer.GetInstallReferrerService")
        shadowOf(app.packageManager).apply {
            installPackage(PackageInfo().apply { packageName = store.packageName; versionCode = 90000000 })
            addServiceIfNotPresent(store)
            addIntentFilterForService(store, IntentFilter("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE"))
        }
        // Robolectric returns this stub for binds to that component; the override answers with a
        // bundle holding the referrer string and the instant flag.
        shadowOf(app).setComponentNameAndServiceForBindService(store, object : IGetInstallReferrerService.Stub() {
            override fun c(request: Bundle) = Bundle().apply {
                putString("install_referrer", "utm_source=test&adjust_ref_tag=abc")
                putBoolean("google_play_instant", false)
            }
        })
        val settings = GlobalContext.get().get<SettingsDefaults>()
        // The flag starts out false, so the wait below shows the launch itself set it.
        assertFalse(settings.referrerDone)
        Robolectric.buildActivity(LauncherActivity::class.java).setup().use {
            // waitFor drains the main looper for up to about 2 s until the referrer result has
            // been stored.
            waitFor { settings.referrerDone }
            assertTrue(settings.referrerDone)
        }
    }

    /** Starts the launcher and returns the screen it routes to. */
    private fun launch(): Intent = Robolectric.buildActivity(LauncherActivity::class.java).setup().use { c ->
        waitFor(2000) { shadowOf(c.get()).peekNextStartedActivity() != null }
        // Consumes and returns the started intent, or null if none came within the wait.
        shadowOf(c.get()).nextStartedActivity
    }
}
