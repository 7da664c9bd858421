package com.brivirel.scanner.export.singleFile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.brivirel.scanner.limits.ScanLimitPolicy
import com.brivirel.scanner.premium.PremiumListener
import com.brivirel.scanner.settings.AppSettings
import io.reactivex.internal.observers.LambdaObserver

class LimitedExportController(
    private val limitManager: ScanLimitPolicy,
    private val premiumController:PremiumListener,
) {


    var observer: LambdaObserver<Boolean>? = null

    private val remainingLiveData: MutableLiveData<Int> = MutableLiveData()
    val remaining: LiveData<Int> = remainingLiveData

    private val progressLiveData: MutableLiveData<Int> = MutableLiveData()
    val progress: LiveData<Int> = progressLiveData

    private val isLoadingLiveData: MutableLiveData<Boolean> = MutableLiveData()
    val isLoading: LiveData<Boolean> = isLoadingLiveData

    /**
     * Calls onAllow when premium is accessible or when today's count plus countToShare is at most
     * fileLimit. With limit 5 and 3 shared, 2 more is allowed and 3 more calls onLimitExceed.
     */
    suspend fun invokeWithLimit(countToShare:Int,onAllow : suspend () -> Unit,onLimitExceed : suspend () -> Unit,writeCounter:Boolean=true){
        // The casts throw ClassCastException if the policy holds other implementations.
        val countSharedToday = (limitManager.settings as AppSettings).sharedPagesCountDaily + countToShare

        if(!limitManager.premiumChecker.isPremiumAccessible() && countSharedToday > limitManager.fileLimit){
            onLimitExceed()
        }else{
            onAllow()
            // Written only after onAllow returns, so nothing is recorded if it throws.
            if(writeCounter) limitManager.setImportCount((limitManager.settings as AppSettings).sharedPagesCountDaily + countToShare)
        }

    }


    fun updateRemaining() {
        // Uses setValue, so this must run on the main thread. With limit 5 and 7 shared, remaining
        // is clamped to 0.
        remainingLiveData.value = if(limitManager.premiumChecker.isPremiumAccessible()){
            Int.MAX_VALUE
        }else{
            val filesSharedToday = (limitManager.settings as AppSettings).sharedPagesCountDaily
            val res = limitManager.fileLimit - filesSharedToday
            if (res < 0) 0 else res
        }

    }


}
