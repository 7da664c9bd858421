/*
 * Single entry point for network wrappers: OptimizerExtended passes a command name from these
 * constants followed by a Context, Boolean or String argument, which each wrapper must check
 * itself.
 */
package com.brivirel.ads

internal interface OptimizerNetworkWrapper {

    fun ecex(vararg args: Any?)

    companion object {

        const val CALL_UPDATE_CONSENT: String = "updateConsent"
        const val CALL_ENABLE_TEST_ADS: String = "enableTestAds"
        const val CALL_ACTIVITY_PAUSED: String = "activityPaused"
        const val CALL_ACTIVITY_RESUMED: String = "activityResumed"

        const val CALL_INIT: String = "init"
        const val CALL_SET_REPORT_LOCATION: String = "setReportLocation"
    }
}
