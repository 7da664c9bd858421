package com.brivirel.scanner

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.airbnb.lottie.LottieAnimationView
import com.brivirel.android.startPlatforms
import com.brivirel.scanner.abTest.SubscriptionAbTest
import com.brivirel.scanner.launch.LauncherActivity
import com.brivirel.scanner.launch.featureIntroduction.FeatureIntroductionStorage
import com.brivirel.scanner.onboarding.OnBoardingVariant
import com.brivirel.scanner.settings.SettingsDefaults
import com.bumptech.glide.request.Request
import org.koin.core.context.GlobalContext
import com.brivirel.scanner.onboarding.OnboardingActivity
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The app's start run (README): boots ScannerApp, opens LauncherActivity, follows each screen it
 * routes to and saves a PNG of every screen under target/screens/: a first start, the two intro
 * variants of the onboarding, a returning user and a returning user after an update.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartRun {

    @Test
    fun run() {
        val settings = GlobalContext.get().get<SettingsDefaults>()
        // A first start with each onboarding variant of the A/B config (the video onboarding, then
        // the two intro variants), then a returning user's main screen.
        startPlatforms()
        val abTest = GlobalContext.get().get<SubscriptionAbTest>()
        for (variant in OnBoardingVariant.entries) {
            settings.onboardingShown = false
            abTest.saveConfig(abTest.config.copy(onBoardingVariant = variant), null)
            follow(if (variant == OnBoardingVariant.Video) "first" else variant.name.lowercase())
        }
        settings.onboardingShown = true
        follow("returning")
        // A returning user's first start after an update: the "what's new" introduction.
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        GlobalContext.get().get<FeatureIntroductionStorage>().lastLaunchVersionCode = 1
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).longVersionCode = 2
        follow("update")
    }

    private fun follow(route: String) {
        var intent: Intent? = Intent(org.robolectric.RuntimeEnvironment.getApplication(), LauncherActivity::class.java)
        var step = 0
        while (intent != null && step < 8) {
            val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
            val controller = try {
                Robolectric.buildActivity(cls, intent).setup()
            } catch (e: Throwable) {
                // A screen whose parts are not all in the build yet: the run reports it and ends.
                println("SCREEN $route $step ${cls.name} could not open: $e")
                break
            }
            val activity = controller.get()
            // The launcher's route may come from a background step (the demo document): wait for it.
            val routed = { activity.isFinishing || shadowOf(activity).peekNextStartedActivity() != null || activity !is LauncherActivity }
            repeat(10) { if (!routed()) waitFor(condition = routed) }
            shot(activity, "%s-%02d-%s".format(route, step, cls.simpleName))
            // The video onboarding's steps are pages of one screen: each is shot as its next
            // button moves on.
            if (activity is OnboardingActivity) {
                for (page in 1 until OnboardingActivity.pageCount) {
                    activity.binding.nextView.performClick()
                    shadowOf(Looper.getMainLooper()).idle()
                    shot(activity, "%s-%02d-%s-step%d".format(route, step, cls.simpleName, page + 1))
                }
                activity.binding.nextView.performClick()
                shadowOf(Looper.getMainLooper()).idle()
            }
            // A paywall is started from a background step (SOS): wait for what the screen starts.
            val app = org.robolectric.RuntimeEnvironment.getApplication()
            waitFor { shadowOf(activity).peekNextStartedActivity() != null || shadowOf(app).peekNextStartedActivity() != null }
            val next = shadowOf(activity).nextStartedActivity ?: shadowOf(app).nextStartedActivity
            println("SCREEN $route $step ${cls.name} -> ${next?.component?.className ?: if (activity.isFinishing) "(finishes)" else "(stays)"}")
            intent = next?.takeIf { it.component != null }
            step++
        }
    }

    private fun shot(activity: Activity, name: String) {
        val v = activity.window.decorView
        // Images (Glide) and page animations (Lottie) land from background loads: shoot once they have.
        waitFor { loaded(v) }
        val b = Bitmap.createBitmap(v.width.coerceAtLeast(1), v.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        v.draw(Canvas(b))
        File("target/screens/$name.png").also { it.parentFile.mkdirs() }.outputStream().use {
            b.compress(Bitmap.CompressFormat.PNG, 100, it)
        }
    }

    private fun loaded(v: View): Boolean = when {
        v is LottieAnimationView && v.composition == null -> false
        (v.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag) as? Request)?.isRunning == true -> false
        v is ViewGroup -> (0 until v.childCount).all { loaded(v.getChildAt(it)) }
        else -> true
    }
}
