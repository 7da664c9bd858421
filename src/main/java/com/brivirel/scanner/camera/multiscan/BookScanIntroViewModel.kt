package com.brivirel.scanner.camera.multiscan

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.brivirel.scanner.analytics.event.PremiumSource
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import unnamed.Logger
import unnamed.PremiumHelper
import unnamed.PremiumStateSource
import unnamed.ScopedViewModel
import unnamed.SingleLiveEvent
import unnamed.distinctUntilChanged

class BookScanIntroViewModel(
		private val premiumStateSource: PremiumStateSource
) : ScopedViewModel(), KoinComponent {

	private val premiumHelper: PremiumHelper by inject()

	private val bannerSource = MutableLiveData<Boolean>()
	val bannerVisible: LiveData<Boolean> = bannerSource.distinctUntilChanged()

	private val strategySource = SingleLiveEvent<Unit>()
	val strategyEvent: LiveData<Unit> = strategySource.distinctUntilChanged()

	/**
	 * Seeded with the current state so observers get a value before the flow emits.
	 */
	private val premiumStateLive = MutableLiveData(premiumStateSource.isPremium())
	val premiumState: LiveData<Boolean> = premiumStateLive.distinctUntilChanged()

	private val dialogClosedSource = SingleLiveEvent<Unit>()
	val dialogClosed: LiveData<Unit> = dialogClosedSource.distinctUntilChanged()

	private val premiumRequestSource = SingleLiveEvent<PremiumSource>()
	val premiumRequest: SingleLiveEvent<PremiumSource> = premiumRequestSource

	init {
		launch {
			// Posted before collecting: collect suspends until the flow completes, so anything
			// placed after it in this coroutine would not run meanwhile.
			bannerSource.postValue(!premiumHelper.isPremium())
			premiumStateSource.flow.collect { value ->
				if (Logger.treeCount() > 0) {
					Logger.d(null, "onPremiumStateChanged $value")
				}
				premiumStateLive.postValue(value)
			}
		}
	}

	fun onBookScanIntroDialogClosed()  {
		launch {
			dialogClosedSource.postValue(Unit)
		}
	}

	fun onBookScanRequest() {
		launch {
			// Premium users get no event; only non-premium users trigger a premium request with
			// the MultiScan source.
			if (!premiumStateSource.isPremium()) {
				premiumRequestSource.postValue(PremiumSource.MultiScan)
			}
		}
	}

	fun onBookScanStrategySelected() {
		launch {
			// Takes effect only while no strategy is selected.
			if (!premiumHelper.isStrategySelected()) {
				strategySource.postValue(Unit)
				premiumHelper.setStrategyShown(true)
				premiumHelper.setBookScanIntroShown(true)
				bannerSource.postValue(false)
			}
		}
	}
}
