/*
 * Six tests each build one onboarding or launch activity with Robolectric inside use, so the
 * controller is closed at the end. Each test runs the main looper after clicks, then checks which
 * activity was started next and whether the current one is finishing. idle and paywallSpot are the
 * shared helpers. paywallSpot reads the intent started from the application and returns its
 * "source" extra, the paywall spot each flow must report.
 */
package com.brivirel.scanner.onboarding

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.brivirel.android.startPlatforms
import com.brivirel.scanner.NavigatorActivity
import com.brivirel.scanner.abTest.SubscriptionAbTest
import com.brivirel.scanner.analytics.event.PremiumSource
import com.brivirel.scanner.app.R
import com.brivirel.scanner.auth.AuthActivity
import com.brivirel.scanner.launch.LauncherActivity
import com.brivirel.scanner.launch.featureIntroduction.QRCodeFeatureIntroductionActivity
import com.brivirel.scanner.onboarding.v2.OnBoardingV2Activity
import com.brivirel.scanner.onboarding.v2.OnBoardingV2SkipActivity
import com.brivirel.scanner.settings.SettingsDefaults
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import com.brivirel.scanner.waitFor
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OnboardingTest {

    /**
     * Runs every task queued on the main looper, so the work a click posts, such as page changes
     * or activity starts, is done before the assertions.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The spot of the paywall that the app started (the SOS screens start from the application). */
    private fun paywallSpot(): String? {
        val app = RuntimeEnvironment.getApplication()
        // peek waits without consuming the intent, so the following nextStartedActivity call still
        // returns it.
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        return shadowOf(app).nextStartedActivity?.getStringExtra("source")
    }

    @Test
    fun firstLaunchWithTheIntroVariantOpensIntroV2() {
        // The A/B config picks the variant (saved after the platform SDK handed on its own).
        startPlatforms()
        val abTest = GlobalContext.get().get<SubscriptionAbTest>()
        // The variant is saved before LauncherActivity is built, so the launcher reads
        // IntroWithSkip.
        abTest.saveConfig(abTest.config.copy(onBoardingVariant = OnBoardingVariant.IntroWithSkip), null)
        Robolectric.buildActivity(LauncherActivity::class.java).setup().use { c ->
            waitFor(1000) { shadowOf(c.get()).peekNextStartedActivity() != null }
            val next = shadowOf(c.get()).nextStartedActivity
            assertEquals(OnBoardingV2SkipActivity::class.java.name, next.component!!.className)
            assertTrue(c.get().isFinishing)
        }
    }

    @Test
    fun videoOnboardingPlaysEachStepAndOpensThePaywallAfterTheThird() {
        Robolectric.buildActivity(OnboardingActivity::class.java).setup().use { c ->
            val activity = c.get()
            idle()
            // For each of the three steps, the pager index must equal the step and the player's
            // media item URI must equal the string from onboardingTitleIds at that index. The
            // activity stays open until the third click.
            for (step in 0 until 3) {
                assertEquals(step, activity.binding.viewPager.currentItem)
                val uri = activity.player.currentMediaItem!!.localConfiguration!!.uri.toString()
                assertEquals(activity.getString(OnboardingActivity.onboardingTitleIds[step]), uri)
                assertFalse(activity.isFinishing)
                activity.binding.nextView.performClick()
                idle()
            }
            assertTrue(activity.isFinishing)
            // After the third click the activity finishes and the application-started paywall
            // reports the Onboarding spot.
            assertEquals(PremiumSource.Onboarding.value, paywallSpot())
        }
    }

    @Test
    fun introV2ContinuesPageByPageAndOpensThePaywallOnTheLast() {
        Robolectric.buildActivity(OnBoardingV2Activity::class.java).setup().use { c ->
            val activity = c.get()
            idle()
            assertEquals(0, activity.binding.viewPager.currentItem)
            // The first continue click moves the pager from page 0 to page 1.
            activity.findViewById<android.view.View>(R.id.continueBtn).performClick()
            idle()
            assertEquals(1, activity.binding.viewPager.currentItem)
            assertFalse(activity.isFinishing)
            // On page 1 the second continue click finishes the activity instead of paging, and the
            // paywall then reports the IntroScreen spot.
            activity.findViewById<android.view.View>(R.id.continueBtn).performClick()
            idle()
            assertTrue(activity.isFinishing)
            assertEquals(PremiumSource.IntroScreen.value, paywallSpot())
        }
    }

    @Test
    fun introV2LogInOpensSignInAndASignedInUserGoesToTheMainScreen() {
        Robolectric.buildActivity(OnBoardingV2Activity::class.java).setup().use { c ->
            val activity = c.get()
            val settings = GlobalContext.get().get<SettingsDefaults>()
            // The onboarding flag starts false, so the true read at 561 comes from the sign-in
            // result.
            assertFalse(settings.onboardingShown)
            activity.binding.logInButton.performClick()
            // Log-in starts AuthActivity for a result, so it is read from the activity's
            // for-result queue.
            val signIn = shadowOf(activity).nextStartedActivityForResult
            assertEquals(AuthActivity::class.java.name, signIn.intent.component!!.className)
            // An OK result with an empty intent stands in for a completed sign-in. It leads to
            // NavigatorActivity, the onboarding flag is set and the activity finishes.
            shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_OK, Intent())
            idle()
            assertEquals(NavigatorActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
            assertTrue(settings.onboardingShown)
            assertTrue(activity.isFinishing)
        }
    }

    @Test
    fun introWithSkipOpensThePaywallAndClosesOnGetStarted() {
        Robolectric.buildActivity(OnBoardingV2SkipActivity::class.java).setup().use { c ->
            idle()
            // Skip finishes the activity and opens the paywall with the IntroScreen spot.
            c.get().findViewById<android.view.View>(R.id.skipBtn).performClick()
            idle()
            assertTrue(c.get().isFinishing)
            assertEquals(PremiumSource.IntroScreen.value, paywallSpot())
        }
    }

    @Test
    fun whatsNewQrIntroductionOpensTheMainScreenOnGetStarted() {
        Robolectric.buildActivity(QRCodeFeatureIntroductionActivity::class.java).setup().use { c ->
            idle()
            // Get started opens NavigatorActivity and finishes the introduction screen.
            c.get().findViewById<android.view.View>(R.id.getStartedBtn).performClick()
            idle()
            val next = shadowOf(c.get()).nextStartedActivity
            assertEquals(NavigatorActivity::class.java.name, next.component!!.className)
            assertTrue(c.get().isFinishing)
        }
    }
}
