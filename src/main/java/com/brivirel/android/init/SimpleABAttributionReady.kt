/*
 * Handles a ready attribution in the SimpleAB flow. It stores the ldTrackId in config, then
 * reports it to Adjust with analyticsConfig instead of config, and sets it on TransactionManager.
 * Analytics and Am4 are not updated here.
 */
package com.brivirel.android.init

import com.brivirel.android.AdjustInitModule
import com.brivirel.android.config.Config
import com.brivirel.android.ext.LdTrackIdSetter
import com.brivirel.android.houston.SimpleAttribution
import com.brivirel.android.module.Module
import com.brivirel.android.transaction.manager.TransactionManagerInitializer

class SimpleABAttributionReady(
    private val config: Config,
    private val analyticsConfig: Config,
    private val flow: SimpleABInitFlow
) : Function1<SimpleAttribution, Unit> {

    override fun invoke(it: SimpleAttribution) {
        timber.log.Timber.i("attribution is ready")
        val ldTrackId = it.ldTrackId
        config.ldTrack = ldTrackId
        timber.log.Timber.i("got ldTrackId ${ldTrackId}, going to track it to adjust")
        (Module.Adjust.moduleInitializer as AdjustInitModule).trackLdTrackId(ldTrackId, analyticsConfig)
        (Module.TransactionManager.moduleInitializer as TransactionManagerInitializer).setLdTrackId(ldTrackId)
        // Only the initial attribution reaches BigFoot, tagged "on_start", and only when its
        // initializer implements LdTrackIdSetter.
        if (it.initial) {
            (Module.BigFoot.moduleInitializer as? LdTrackIdSetter)?.setLdTrackId(ldTrackId, "on_start")
        }

        timber.log.Timber.i("initialization finished")
    }
}
