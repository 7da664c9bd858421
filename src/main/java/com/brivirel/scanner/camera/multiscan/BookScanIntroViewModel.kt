/*
 * Backs the book-scan intro dialog by mirroring premium status into LiveData and turning user
 * actions into one-shot events. The init block sets banner visibility from the premium state at
 * creation time. It then keeps premiumState in sync by collecting the watcher for the life of the
 * ViewModel scope. Each action method posts its event from a coroutine on that scope. Choosing a
 * strategy also saves the intro and badge flags in MultiScanPreferences and hides the banner.
 */
package com.brivirel.scanner.camera.multiscan

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import com.brivirel.ktandroid.arch.SingleEventLiveData
import com.brivirel.scanner.basescanner.jobScoped.ScopedViewModel
import com.brivirel.scanner.premium.PremiumStatusWatcher
import com.brivirel.scanner.analytics.event.PremiumSource
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class BookScanIntroViewModel(
		private val premiumStateSource: PremiumStatusWatcher
) : ScopedViewModel(), KoinComponent {

	private val premiumHelper: MultiScanPreferences by inject()

	private val bannerSource = MutableLiveData<Boolean>()
	val bannerVisible: LiveData<Boolean> = bannerSource.distinctUntilChanged()

	private val strategySource = SingleEventLiveData<Unit>()
	/**
	 * Every value is Unit, so distinctUntilChanged passes on only the first emission to observers.
	 */
	val strategyEvent: LiveData<Unit> = strategySource.distinctUntilChanged()

	/**
	 * The LiveData is seeded with the current value, so observers have a state before the
	 * collector posts anything.
	 */
	private val premiumStateLive = MutableLiveData(premiumStateSource.premiumState.value)
	val premiumState: LiveData<Boolean> = premiumStateLive.distinctUntilChanged()

	private val dialogClosedSource = SingleEventLiveData<Unit>()
	val dialogClosed: LiveData<Unit> = dialogClosedSource

	private val premiumRequestSource = SingleEventLiveData<PremiumSource>()
	val premiumRequest: SingleEventLiveData<PremiumSource> = premiumRequestSource

	init {
		launch {
			// The banner is set only once here from the starting state; later premium changes do
			// not show or hide it.
			bannerSource.postValue(!premiumStateSource.premiumState.value)
			// collect suspends for as long as the scope is alive, so no code placed after it in
			// this coroutine would run.
			premiumStateSource.premiumState.collect { value ->
				if (Timber.treeCount > 0) {
					Timber.d("onPremiumStateChanged $value")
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
			// Premium users get no event at all from this request.
			if (!premiumStateSource.premiumState.value) {
				premiumRequestSource.postValue(PremiumSource.MultiScan)
			}
		}
	}

	fun onBookScanStrategySelected() {
		launch {
			// Takes effect only while the intro has not been shown.
			if (!premiumHelper.isIntroShowed) {
				strategySource.postValue(Unit)
				// Once this flag is saved, later strategy selections post nothing and leave the
				// banner as it is.
				premiumHelper.isIntroShowed = true
				premiumHelper.isBadgeShowed = true
				bannerSource.postValue(false)
			}
		}
	}
}
