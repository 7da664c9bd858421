package com.brivirel.android.init

//GAP(H) import com.brivirel.android.AdjustInitModule
import com.brivirel.android.config.Config
import com.brivirel.android.ext.LdTrackIdSetter
import com.brivirel.android.houston.SimpleAttribution
import com.brivirel.android.module.Module

class DefaultRedistribute(private val config: Config) : Function1<SimpleAttribution, Unit> {

    /**
     * The id is forwarded as a sub track id to Adjust and to BigFoot tagged redistribute; config
     * is left unchanged.
     */
    override fun invoke(it: SimpleAttribution) {
        //GAP(H) (Module.Adjust.getModuleInitializer() as AdjustInitModule).trackSubLdTrackId(
        //GAP(H)     it.ldTrackId, config
        //GAP(H) )
        (Module.BigFoot.moduleInitializer as? LdTrackIdSetter)?.setLdTrackId(
            it.ldTrackId, "redistribute"
        )
    }
}
