/*
 * Adapts a rewarded-video configuration object into the AdUnitLoadConfig base for the
 * REWARDED_VIDEO unit, choosing its load mode from isManual and configs.k().e().
 */
package ads.config

import adload.AdLoadConfig
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.model.v

/**
 * Unlike the other ad-unit adapters here, the eighth base argument comes from configs.c() rather
 * than a fixed -1.
 */
data class RewardedVideoAdDataManager(
    val userId: String?,
    override val providerList: List<IProvider?>?,
    val configs: v,
    val isManual: Boolean
) : AdUnitLoadConfig(
    IronSource.AD_UNIT.REWARDED_VIDEO,
    providerList,
    configs.k(),
    configs.g(),
    configs.h(),
    configs.j(),
    configs.b(),
    configs.c(),
    AdLoadConfig(
        when{
            /**
             * Branches are tested in order, so isManual wins: it gives MANUAL even when
             * configs.k().e() is true, and otherwise true means load-while-show and false means
             * load-after-close.
             */
            isManual -> AdLoadConfig.LoadMode.MANUAL
            configs.k().e() -> AdLoadConfig.LoadMode.AUTOMATIC_LOAD_WHILE_SHOW
            else -> AdLoadConfig.LoadMode.AUTOMATIC_LOAD_AFTER_CLOSE
                },
        configs.k().j(),
        configs.k().b(),
        -1L
    ),
    configs.l(),
    configs.m(),
    configs.f(),
    configs.q(),
    configs.p(),
    configs.o(),
) {
    override val providerName: String?
        get() = userId
}
