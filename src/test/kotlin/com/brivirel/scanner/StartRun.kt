package com.brivirel.scanner

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import com.brivirel.scanner.launch.LauncherActivity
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
 * routes to and saves a PNG of every screen under target/screens/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartRun {

    @Test
    fun run() {
        var intent: Intent? = Intent(org.robolectric.RuntimeEnvironment.getApplication(), LauncherActivity::class.java)
        var step = 0
        while (intent != null && step < 8) {
            val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
            val controller = try {
                Robolectric.buildActivity(cls, intent).setup()
            } catch (e: Throwable) {
                // A screen whose parts are not all in the build yet: the run reports it and ends.
                println("SCREEN $step ${cls.name} could not open: $e")
                break
            }
            shadowOf(Looper.getMainLooper()).idle()
            val activity = controller.get()
            shot(activity, "%02d-%s".format(step, cls.simpleName))
            // The video onboarding's steps are pages of one screen: each is shot as its next
            // button moves on.
            if (activity is OnboardingActivity) {
                for (page in 1 until OnboardingActivity.pageCount) {
                    activity.binding.nextView.performClick()
                    shadowOf(Looper.getMainLooper()).idle()
                    shot(activity, "%02d-%s-step%d".format(step, cls.simpleName, page + 1))
                }
                activity.binding.nextView.performClick()
                shadowOf(Looper.getMainLooper()).idle()
            }
            val next = shadowOf(activity).nextStartedActivity
                ?: shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).nextStartedActivity
            println("SCREEN $step ${cls.name} -> ${next?.component?.className ?: if (activity.isFinishing) "(finishes)" else "(stays)"}")
            intent = next?.takeIf { it.component != null }
            step++
        }
    }

    private fun shot(activity: Activity, name: String) {
        val v = activity.window.decorView
        val b = Bitmap.createBitmap(v.width.coerceAtLeast(1), v.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        v.draw(Canvas(b))
        File("target/screens/$name.png").also { it.parentFile.mkdirs() }.outputStream().use {
            b.compress(Bitmap.CompressFormat.PNG, 100, it)
        }
    }
}
