/*
 * Supplies the file-limit offer screen with its screen id, two default product ids and a
 * configurator built from the arguments. It also exposes the file limit and its duration as a
 * LiveData pair, which stays null until a coroutine started at construction reads them from
 * SosManager and posts them.
 */
package com.brivirel.scanner.getpremium.platforms.staticUi.limit

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.brivirel.scanner.getpremium.DefaultSubscriptions
import com.brivirel.scanner.getpremium.configuration.BaseOfferFullViewModel
import com.brivirel.scanner.getpremium.platforms.staticUi.trialSwitch.TrialSwitchConfigurator
import com.brivirel.sos.SosManager
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class FileLimitSubscriptionViewModel(
    application: Application,
    arguments: Bundle
) : BaseOfferFullViewModel<TrialSwitchConfigurator>(application, arguments) {
    val popupName: String = "Limit Popup"

    override fun getScreenId(): String = popupName

    /**
     * Used when the arguments give no ids; index 0 serves a checked box on the screen and index 1
     * an unchecked one.
     */
    override val defaultProductIds =
        arrayOf(
            DefaultSubscriptions.MONTH.productId,
            DefaultSubscriptions.MONTH_WITHOUT_TRIAL.productId
        )

    // Created on first access and kept in the base class
    override val configurator: TrialSwitchConfigurator
        get() {
            if (cachedConfigurator == null) {
                cachedConfigurator = TrialSwitchConfigurator.Companion().fromBundle(
                    arguments,
                    defaultProductIds
                )
            }
            return cachedConfigurator as TrialSwitchConfigurator
        }

    private val mutableTrialData = MutableLiveData<Pair<Int, Int>?>()

    val trialData: LiveData<Pair<Int, Int>?> = mutableTrialData

    init {
        viewModelScope.launch {
            mutableTrialData.postValue(getDaysLimit())
        }
    }

    private suspend fun getDaysLimit(): Pair<Int, Int> {
        // Each first() suspends until readyFlow emits; a limit of 5 with a duration of 7 posts
        // Pair(5, 7).
        val fileLimit = SosManager.readyFlow.first().fileLimit
        val fileLimitDuration = SosManager.readyFlow.first().fileLimitDuration
        return fileLimit to fileLimitDuration
    }
}
