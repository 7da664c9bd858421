/*
 * Handles a ready attribution. It disposes the subscription held in the shared ref, stores the
 * ldTrackId in config, and passes it to the Adjust, TransactionManager, Analytics and Am4
 * initializers. BigFoot also gets it, but only on the initial attribution. The four initializer
 * casts are hard casts and throw if a module holds another type.
 */
package com.brivirel.android.init

import com.brivirel.android.AdjustInitModule
import com.brivirel.android.AnalyticsModuleInitializer
import com.brivirel.android.config.Config
import com.brivirel.android.ext.LdTrackIdSetter
import com.brivirel.android.ext.TrackingConfigurator
import com.brivirel.android.houston.SimpleAttribution
import com.brivirel.android.module.Module
import com.brivirel.android.transaction.manager.TransactionManagerInitializer
import kotlin.jvm.internal.Ref

class DefaultAttributionReady(
    private val disposableRef: Ref.ObjectRef<io.reactivex.disposables.Disposable?>,
    private val config: Config,
    private val flow: DefaultInitFlow
) : Function1<SimpleAttribution, Unit> {

    override fun invoke(it: SimpleAttribution) {
        timber.log.Timber.i("attribution is ready")
        // The ref may hold null, in which case nothing is disposed.
        disposableRef.element?.dispose()
        val ldTrackId = it.ldTrackId
        config.ldTrack = ldTrackId
        timber.log.Timber.i("got ldTrackId ${ldTrackId}, going to track config to adjust")
        (Module.Adjust.moduleInitializer as AdjustInitModule).trackLdTrackId(ldTrackId, config)
        (Module.TransactionManager.moduleInitializer as TransactionManagerInitializer).setLdTrackId(ldTrackId)
        (Module.Analytics.moduleInitializer as AnalyticsModuleInitializer).setLdTrackId(ldTrackId)
        (Module.Am4.moduleInitializer as TrackingConfigurator).setLdTrackId(ldTrackId)
        // BigFoot gets the id tagged "on_start" only on the initial attribution, and only if its
        // initializer implements LdTrackIdSetter.
        if (it.initial) {
            (Module.BigFoot.moduleInitializer as? LdTrackIdSetter)?.setLdTrackId(ldTrackId, "on_start")
        }

        timber.log.Timber.i("initialization finished")
    }
}
