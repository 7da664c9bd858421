/*
 * Hosts the privacy settings screen in a Fragment by returning a ComposeView that renders
 * PrivacySettingsScreen. Subclasses supply the Pico and Legal instances the view model is built
 * from, and receive onSettingsDone when the screen dismisses.
 */
package com.dormevan.legal.privacy.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import com.dormevan.legal.Legal
import com.dormevan.pico.Pico

abstract class PrivacySettingsFragment : Fragment() {

    /**
     * Created on first read, which inside this class is the first composition of the screen, so
     * both providers are called only then.
     */
    val viewModel by lazy {
        PrivacySettingsViewModel(providePico(), provideLegal())
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = ComposeView(requireContext())
        view.setContent {
            PrivacySettingsScreen(viewModel, onDismiss = { onSettingsDone() })
        }
        return view
    }

    abstract fun onSettingsDone()

    abstract fun provideLegal(): Legal

    abstract fun providePico(): Pico
}
