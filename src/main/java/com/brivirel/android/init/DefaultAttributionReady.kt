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
    private val disposableRef: Ref.ObjectRef<io.reactivex.disposables.b?>,
    private val config: Config,
    private val flow: DefaultInitFlow
) : Function1<SimpleAttribution, Unit> {

    override fun invoke(it: SimpleAttribution) {
        timber.log.c_2.do_.if_("attribution is ready")
        // Any subscription held in the ref is disposed once attribution arrives; a null element is
        // skipped.
        disposableRef.element?.dispose()
        val ldTrackId = it.ldTrackId
        // The id is stored in config before it is forwarded to the modules below.
        config.setLdTrack(ldTrackId)
        timber.log.c_2.do_.if_("got ldTrackId ${ldTrackId}, going to track config to adjust")
        (Module.Adjust.getModuleInitializer() as AdjustInitModule).trackLdTrackId(ldTrackId, config)
        (Module.TransactionManager.getModuleInitializer() as TransactionManagerInitializer).setLdTrackId(ldTrackId)
        (Module.Analytics.getModuleInitializer() as AnalyticsModuleInitializer).setLdTrackId(ldTrackId)
        (Module.Am4.getModuleInitializer() as TrackingConfigurator).setLdTrackId(ldTrackId)
        // BigFoot gets the id tagged on_start only for the initial attribution, and only if its
        // initializer is an LdTrackIdSetter.
        if (it.initial) {
            (Module.BigFoot.getModuleInitializer() as? LdTrackIdSetter)?.setLdTrackId(ldTrackId, "on_start")
        }

        timber.log.c_2.do_.if_("initialization finished")
    }
}
