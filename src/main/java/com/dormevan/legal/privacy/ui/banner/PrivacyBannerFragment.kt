/*
 * Hosts the privacy banner as Compose content inside a Fragment: each state emitted by the view
 * model recomposes PrivacyBannerScreen with its loading flag, a default style and the subclass's
 * accept and refuse callbacks. Subclasses supply the Legal and Pico instances the view model is
 * built from.
 */
package com.dormevan.legal.privacy.ui.banner

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment

import com.dormevan.legal.Legal
import com.dormevan.pico.Pico

/**
 * The Fragment used for displaying the [PrivacyBannerScreen] (Compose UI) in the privacy flow.
 */
abstract class PrivacyBannerFragment : Fragment() {

    /**
     * Built on first access, during the first composition, so the subclass getters must be ready
     * by then; being held by this fragment instance, it is rebuilt whenever the fragment is
     * recreated.
     */
    private val viewModel: PrivacyBannerViewModel by lazy {
        PrivacyBannerViewModel(
            getPrivacyManager(),
            getTracker(),
        )
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                BaseComposable()
            }
        }
    }

    @Composable
    private fun BaseComposable() {
        // Each new state emitted triggers recomposition of this function.
        val viewState = viewModel.state.collectAsState().value
        val style = PrivacyBannerStyle()

        PrivacyBannerScreen(
            isLoading = viewState.isLoading,
            style = style,
            onAcceptAll = ::onAcceptAll,
            onRefuse = ::onRefuse,
        )
    }

    abstract fun getPrivacyManager(): Legal
    abstract fun getTracker(): Pico
    abstract fun onAcceptAll()
    abstract fun onRefuse()
}
