package com.dormevan.legal.privacy.ui.banner

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dormevan.legal.Legal
import com.dormevan.pico.PicoInstance
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * State of the privacy banner: accepting or refusing all trackers stores the choice in the legal
 * library's tracker registry; once stored, the banner is done ([PrivacyBannerViewState.nextNavDestination]).
 */
class PrivacyBannerViewModel(
    private val legalManager: Legal,
    @Suppress("unused") private val pico: PicoInstance,
) : ViewModel() {

    /** The banner's next destination once a choice is stored: it closes. */
    object Close : BannerListener

    private val mutableState = MutableStateFlow(PrivacyBannerViewState(isLoading = false, nextNavDestination = null))
    val state: StateFlow<PrivacyBannerViewState> = mutableState.asStateFlow()

    fun onAcceptAll() = setAllTrackersActive(true)

    fun onRefuse() = setAllTrackersActive(false)

    private fun setAllTrackersActive(enabled: Boolean) {
        mutableState.value = mutableState.value.copy(isLoading = true)
        viewModelScope.launch {
            legalManager.privacyStore.setAllTrackersActive(enabled)
            mutableState.value = PrivacyBannerViewState(isLoading = false, nextNavDestination = Close)
        }
    }
}
