/*
 * Checks that the multi-scan intro dialog, shown over a fragment holding the book-scan intro view
 * model, offers premium to an unpaid user and reports the request. The test hosts both in a small
 * nav graph, observes premium requests, opens the dialog, taps its button and polls the looper
 * until a request arrives.
 */
package com.brivirel.scanner.camera.multiscan

import android.os.Looper
import androidx.fragment.app.Fragment
import com.brivirel.scanner.analytics.event.PremiumSource
import com.brivirel.scanner.camera.hostDialogOverScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The camera screen's place under the intro: it holds the book-scan intro view model. */
class ScreenUnderMultiScanIntro : Fragment() {
    /**
     * Koin resolves this lazily on first read, which the test does before opening the dialog.
     */
    val introViewModel: BookScanIntroViewModel by viewModel()
}

/** The multi-scan intro offers the premium feature to an unpaid user and asks for the paywall. */
@RunWith(RobolectricTestRunner::class)
class MultiScanIntroDialogTest {

    @Test
    fun unpaidUserIsOfferedPremiumForMultiScan() {
        val (_, host) = hostDialogOverScreen<ScreenUnderMultiScanIntro, MultiScanIntroDialogFragment>()
        val navController = host.navController
        val viewModel = (host.childFragmentManager.primaryNavigationFragment as ScreenUnderMultiScanIntro).introViewModel
        val requests = mutableListOf<PremiumSource>()
        // observeForever needs no lifecycle owner, so every emitted source is collected.
        viewModel.premiumRequest.observeForever { requests += it }

        navController.navigate(navController.graph.findNode("dialog")!!.id)
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = host.childFragmentManager.fragments.filterIsInstance<MultiScanIntroDialogFragment>().single()
        val button = dialog.requireView().findViewById<android.widget.TextView>(com.brivirel.scanner.app.R.id.buyOrGetFeatureTextView)
        assertEquals("Get premium", button.text.toString())
        assertTrue(dialog.binding!!.description2View.bottom <= button.top)

        button.performClick()
        // The loop idles the main looper every 20 ms for up to 5 seconds; the assertion then
        // catches a timeout or a duplicate request.
        val deadline = System.currentTimeMillis() + 5_000
        while (requests.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(listOf(PremiumSource.MultiScan), requests)
        assertTrue(host.childFragmentManager.fragments.none { it is MultiScanIntroDialogFragment })
    }
}
