/*
 * Tracks whether the QR intro's continue control is enabled, backed by two flags in
 * QrCodePreferences. It starts enabled only while the badge flag is unset. The first strategy
 * selection sets both flags and disables it.
 */
package com.brivirel.scanner.camera.barcode

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.brivirel.scanner.basescanner.jobScoped.ScopedViewModel
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class QRScanIntroViewModel : ScopedViewModel(), KoinComponent {

    private val introPrefs: QrCodePreferences by inject()

    private val _continueEnabled = MutableLiveData<Boolean>()
    val continueEnabled = _continueEnabled as LiveData<Boolean>

    init {
        // Posted from a coroutine on the view model's scope, so observers receive the value
        // asynchronously after construction.
        launch {
            _continueEnabled.postValue(!introPrefs.isBadgeShowed)
        }
    }

    fun onBusinessCardStrategySelected() {
        launch {
            // Guarded by the intro flag, so repeat selections, or any selection after the intro
            // was already shown, change nothing.
            if (!introPrefs.isIntroShowed) {
                introPrefs.isBadgeShowed = true
                introPrefs.isIntroShowed = true
                _continueEnabled.postValue(false)
            }
        }
    }

}
