/*
 * On redistribution, sends the ldTrackId to Adjust as a sub id with config. It also sends it to
 * BigFoot tagged "redistribute" when that initializer implements LdTrackIdSetter, and leaves
 * config.ldTrack unchanged.
 */
package com.brivirel.android.init

import com.brivirel.android.AdjustInitModule
import com.brivirel.android.config.Config
import com.brivirel.android.ext.LdTrackIdSetter
import com.brivirel.android.houston.SimpleAttribution
import com.brivirel.android.module.Module

class SimpleABRedistribute(private val config: Config) : Function1<SimpleAttribution, Unit> {

    override fun invoke(it: SimpleAttribution) {
        (Module.Adjust.moduleInitializer as AdjustInitModule).trackSubLdTrackId(
            it.ldTrackId, config
        )
        (Module.BigFoot.moduleInitializer as? LdTrackIdSetter)?.setLdTrackId(
            it.ldTrackId, "redistribute"
        )
    }
}
