package com.brivirel.scanner.export.singleFile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.brivirel.scanner.limits.ScanLimitPolicy
import com.brivirel.scanner.premium.PremiumListener
import com.brivirel.scanner.premium.PremiumManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.observers.LambdaObserver

/**
 * The daily share limit as the export screens show it: the shares left today, the limit, and the
 * premium state (premium shares without limit). Counting a share goes through [controller].
 */
class LimitedExportViewModel(
    private val limits: ScanLimitPolicy,
    premium: PremiumManager,
    premiumListener: PremiumListener
) {
    val controller = LimitedExportController(limits, premiumListener)

    val remainingShares: LiveData<Int> = controller.remaining

    val sharesLimit: Int
        get() = limits.fileLimit

    private val premiumStatusInput = MutableLiveData(premium.isPremiumAccessible())
    val premiumStatus: LiveData<Boolean> = premiumStatusInput

    /**
     * Follows the premium state; disposed with the export view model.
     */
    val premiumObserver: LambdaObserver<Boolean>?
        get() = controller.observer

    init {
        controller.updateRemaining()
        controller.observer = LambdaObserver<Boolean>(
            { isPremium ->
                premiumStatusInput.value = isPremium
                controller.updateRemaining()
            },
            Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer()
        ).also { premium.observeWithTimeout().observeOn(AndroidSchedulers.mainThread()).subscribe(it) }
    }
}
