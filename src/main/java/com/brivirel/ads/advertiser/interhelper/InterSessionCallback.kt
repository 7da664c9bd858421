package com.brivirel.ads.advertiser.interhelper

import com.brivirel.android.AppContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The session tracker's events for [InterHelper]: inters are allowed while a user session runs
 * (101 started, 201 back in front), not after 200 (background) or 202 (ended); a started session
 * loads the cached inter after the configured delay.
 */
internal object InterSessionCallback : (Int) -> Unit {
    override fun invoke(event: Int) {
        when (event) {
            101 -> {
                InterHelper.state.setActiveUserSession(true)
                InterHelper.preloadJob = GlobalScope.launch(Dispatchers.Main) {
                    delay(InterHelper.interConfig.sessionsStartCachingDelay)
                    InterHelper.INSTANCE.prepareInterstitial(AppContext.app)
                }
            }
            200 -> InterHelper.state.setActiveUserSession(false)
            201 -> InterHelper.state.setActiveUserSession(true)
            202 -> {
                InterHelper.state.setActiveUserSession(false)
                InterHelper.preloadJob?.cancel()
            }
            else -> Unit
        }
    }
}
