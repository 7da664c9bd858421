/*
 * Shows an interstitial ad as an in-app action, using either a cached loader or an instant one
 * chosen by the action's interstitialType. attachActivity closes the hosting activity and shows at
 * once, while show launches the same path on a main-thread coroutine. showInterstitial switches
 * session activations off first and attaches an InterstitialFailureHandler to the optimizer
 * module's listener. It makes its readiness checks under the InterHelper.INSTANCE lock. Rule
 * evaluation does nothing for this action.
 */
package com.brivirel.am4.action.display

import com.brivirel.ads.OptimizerInitModule
import com.brivirel.ads.advertiser.interhelper.InterHelper
import com.brivirel.ads.advertiser.interhelper.InterHelperLogger
import com.brivirel.ads.advertiser.interhelper.InterstitialManager
import com.brivirel.am4.SessionManager
import com.brivirel.am4.action.ActionController
import com.brivirel.am4.action.InAppActionActivity
import com.brivirel.am4.core.model.Action
import com.brivirel.am4.core.model.InterstitialAction
import com.brivirel.am4.core.model.InterstitialType
import com.brivirel.am4.core.model.rule.RuleContext
import com.brivirel.android.AppContext
import com.brivirel.android.interstitial.InterstitialApi
import com.brivirel.android.sessiontracker.SessionTracker
import com.brivirel.am4.action.actionInfoOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

class InterstitialActionDisplay(
    val interstitialAction: InterstitialAction,
    val actionContext: ActionController
) : DisplayableAction, ActionMarker {

    val scope = CoroutineScope(Dispatchers.Main + Job())

    override val action: Action
        get() = interstitialAction

    override fun attachActivity(activity: InAppActionActivity) {
        val api = SessionManager.interstitialManager
        // Without an interstitial manager, the error is logged and the activity closed with
        // nothing shown; activations are not touched on this path.
        if (api == null) {
            Timber.tag(TAG).e(IllegalStateException("No interstitial api available"), "Trying to process interstitial action without InterstitialApi")
            activity.closeAction()
            return
        }

        // The activity is closed before the ad is requested, and showInterstitial never receives
        // it.
        activity.closeAction()
        showInterstitial(api)
    }

    override suspend fun evaluateRules(context: RuleContext) {}

    override fun show() {
        scope.launch {
            // A null manager makes this a no-op with no log.
            SessionManager.interstitialManager?.let { showInterstitial(it) }
        }
    }

    fun showInterstitial(api: InterstitialApi) {
        // Activations are turned off before the type is checked. Only the fallback branch below
        // turns them back on, so the CACHED and INSTANT paths leave them off here.
        SessionManager.setActivationsEnabled(false)
        // These extras, taken from the rule context, travel with every show and load call below.
        val extras = actionInfoOf(actionContext.ruleContext).extras

        when (interstitialAction.interstitialType) {
            InterstitialType.CACHED -> {
                // The api must be an OptimizerInitModule or the cast throws. The handler goes on
                // loadedListener for cached ads and on shownListener for instant ones.
                val failureListener = InterstitialFailureHandler(this)
                (api as OptimizerInitModule).loadedListener.displayListener = failureListener
                // Checks run in a fixed order, and the first failing one logs its reason and
                // yields false. Example: enabled and ready but with no active user session, this
                // logs that inters are paused, even if premium is also set.
                val shown = synchronized(InterHelper.INSTANCE) {
                    val cachedManager = InterHelper.interLoader
                    val enabled = InterHelper.interConfig.isEnabled
                    InterstitialManager.log("isEnabled=$enabled")
                    val appState = InterHelper.state
                    when {
                        !enabled -> {
                            InterHelper.log("can't show cached inter: inters are disabled by config")
                            false
                        }
                        !cachedManager.isReady() -> {
                            InterHelper.log("can't show cached inter: not ready")
                            false
                        }
                        appState.paused || !appState.activeUserSession -> {
                            InterHelper.log("can't show cached inter: inters are paused")
                            false
                        }
                        appState.premium -> {
                            InterHelper.log("can't show cached inter: state is premium")
                            false
                        }
                        else -> cachedManager.show(extras)
                    }
                }
                // A false result, whether from a failed check or from show itself, is reported
                // through logFailure.
                if (!shown) {
                    InterstitialFailureHandler.logFailure(Exception("Cannot be show by internal reasons (not loaded, premium state, disabled, etc.)"))
                }
            }

            InterstitialType.INSTANT -> {
                val failureListener = InterstitialFailureHandler(this)
                (api as OptimizerInitModule).shownListener.displayListener = failureListener
                val applicationContext = AppContext.app.applicationContext
                // Premium blocks the instant path. Otherwise a ready rewardLoader shows at once,
                // and an unready one is only started loading with the config key and
                // interAwaitTime.
                synchronized(InterHelper.INSTANCE) {
                    val foregroundActivity = SessionTracker.getInstance().foregroundActivity
                    if (foregroundActivity != null &&
                        false /*GAP AdActivityRegistry.advertActivityNames.contains(foregroundActivity.localClassName) GAP*/
                    ) {
                        val currentActivity = SessionTracker.getInstance().foregroundActivity
                        InterHelper.log(
                            "can't process showFullscreenAd because advert activity [" +
                                (currentActivity?.javaClass?.name ?: "NOT EXISTS") +
                                "] on foreground"
                        )
                        InterHelperLogger.logState(InterHelper.state)
                    } else if (InterHelper.state.premium) {
                        InterHelper.log("can't load instant inter: state is premium")
                    } else {
                        val instantManager = InterHelper.rewardLoader
                        if (instantManager.isReady()) {
                            instantManager.show(extras)
                        } else {
                            val config = InterHelper.interConfig
                            instantManager.load(applicationContext, config.key, config.interAwaitTime, extras)
                        }
                    }
                }
            }
            else -> {
                // wasn't able to show, activate back
                SessionManager.setActivationsEnabled(true)
            }
        }
    }

    companion object {
        private const val TAG = "AppMessages4G"
    }
}
