package com.brivirel.scanner.camera.multiscan

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.createGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.dialog
import androidx.navigation.fragment.fragment
import com.brivirel.scanner.analytics.event.PremiumSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The camera screen's place under the intro: it holds the book-scan intro view model. */
class ScreenUnderMultiScanIntro : Fragment() {
    val introViewModel: BookScanIntroViewModel by viewModel()
}

/** B6: the multi-scan intro offers the premium feature to an unpaid user and asks for the paywall. */
@RunWith(RobolectricTestRunner::class)
class MultiScanIntroDialogTest {

    @Test
    fun unpaidUserIsOfferedPremiumForMultiScan() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        val activity = controller.get()
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        controller.setup()
        val container = FrameLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(container)
        val host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction().add(container.id, host).setPrimaryNavigationFragment(host).commitNow()
        val navController = host.navController
        navController.graph = navController.createGraph(startDestination = "camera") {
            fragment<ScreenUnderMultiScanIntro>("camera")
            dialog<MultiScanIntroDialogFragment>("intro")
        }
        shadowOf(Looper.getMainLooper()).idle()
        val viewModel = (host.childFragmentManager.primaryNavigationFragment as ScreenUnderMultiScanIntro).introViewModel
        val requests = mutableListOf<PremiumSource>()
        viewModel.premiumRequest.observeForever { requests += it }

        navController.navigate(navController.graph.findNode("intro")!!.id)
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = host.childFragmentManager.fragments.filterIsInstance<MultiScanIntroDialogFragment>().single()
        val button = dialog.requireView().findViewById<android.widget.TextView>(com.brivirel.scanner.app.R.id.buyOrGetFeatureTextView)
        assertEquals("Get premium", button.text.toString())

        button.performClick()
        val deadline = System.currentTimeMillis() + 5_000
        while (requests.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(listOf(PremiumSource.MultiScan), requests)
        assertTrue(host.childFragmentManager.fragments.none { it is MultiScanIntroDialogFragment })
    }
}
