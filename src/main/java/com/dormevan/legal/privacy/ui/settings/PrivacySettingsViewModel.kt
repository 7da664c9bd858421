package com.dormevan.legal.privacy.ui.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dormevan.legal.Legal
import com.dormevan.legal.privacy.PrivacyComponent
import com.dormevan.legal.privacy.TrackingCategory
import com.dormevan.pico.PicoInstance
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * State of the privacy settings: the registered trackers by category with the user's choices,
 * which every change stores in the legal library's tracker registry. Accepting all, denying all
 * or confirming the choices ends the screen ([PrivacySettingsViewState.nextNavDestination]).
 */
class PrivacySettingsViewModel(
    @Suppress("unused") private val picoInstance: PicoInstance,
    private val sdkStorage: Legal,
) : ViewModel() {

    /** The screen's next destination once the choices are stored: it closes. */
    object Done : SettingsCallbacks

    private val mutableState = MutableStateFlow(
        PrivacySettingsViewState(isLoading = true, preferences = emptyMap(), nextNavDestination = null)
    )
    val state: StateFlow<PrivacySettingsViewState> = mutableState.asStateFlow()

    init {
        edit { }
    }

    fun onConsent() = edit(done = true) { setAllTrackersActive(true) }

    fun onDecline() = edit(done = true) { setAllTrackersActive(false) }

    /** Stores every tracker's current choice, which also acknowledges the trackers list. */
    fun onDone() = edit(done = true) {
        getTrackers().forEach { setTrackerActive(it.name, it.isEnabled) }
    }

    fun onCategoryToggle(category: TrackingCategory, enabled: Boolean) = edit {
        getTrackers().filter { it.category == category }.forEach { setTrackerActive(it.name, enabled) }
    }

    fun onTrackerToggle(trackerName: String, enabled: Boolean) = edit { setTrackerActive(trackerName, enabled) }

    private fun edit(done: Boolean = false, block: suspend PrivacyComponent.() -> Unit) {
        mutableState.value = mutableState.value.copy(isLoading = true)
        viewModelScope.launch {
            val store = sdkStorage.privacyStore
            store.block()
            val trackers = store.getTrackers()
            mutableState.value = PrivacySettingsViewState(
                isLoading = false,
                preferences = TrackingCategory.values().associateWith { category ->
                    val inCategory = trackers.filter { it.category == category }
                    PrivacyPreference(inCategory.any { it.isEnabled }, inCategory.associateWith { it.isEnabled })
                },
                nextNavDestination = if (done) Done else null,
            )
        }
    }
}
