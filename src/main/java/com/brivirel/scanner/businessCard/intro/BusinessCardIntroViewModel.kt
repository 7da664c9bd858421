/*
 * Drives the business-card intro badge and its one-shot events from the stored flags. On creation,
 * the badge state is posted as the inverse of the badge flag. The first strategy selection fires
 * an event, sets both flags and hides the badge.
 */
package com.brivirel.scanner.businessCard.intro

import androidx.lifecycle.MutableLiveData
import com.brivirel.ktandroid.arch.SingleEventLiveData
import com.brivirel.scanner.basescanner.jobScoped.ScopedViewModel
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class BusinessCardIntroViewModel : ScopedViewModel(), KoinComponent {

    private val preferences: BusinessCardIntroPreferences by inject()

    val badgeStateData = MutableLiveData<Boolean>()
    /**
     * This is the same object as badgeStateData under a second name.
     */
    val badgeState: MutableLiveData<Boolean> = badgeStateData

    val strategyEvents = SingleEventLiveData<Unit>()
    val strategySelectedEvent: SingleEventLiveData<Unit> = strategyEvents

    val dialogClosedEvents = SingleEventLiveData<Unit>()
    val dialogClosedEvent: SingleEventLiveData<Unit> = dialogClosedEvents

    val extraEvents = SingleEventLiveData<Unit>()

    init {
        launch {
            badgeStateData.postValue(!preferences.isBadgeShowed)
        }
    }

    fun onBusinessCardStrategySelected() {
        launch {
            // This guard makes the action happen once: after the first call, or a call in an
            // earlier app run, isIntroShowed is true and nothing fires.
            if (!preferences.isIntroShowed) {
                strategyEvents.postValue(Unit)

                preferences.isBadgeShowed = true
                preferences.isIntroShowed = true
                badgeStateData.postValue(false)
            }
        }
    }

    fun onBusinessCardIntroDialogClosed() {
        launch {
            // The dialog's onDismiss calls this on every close, so repeated closes each post an
            // event.
            dialogClosedEvents.postValue(Unit)
        }
    }
}
