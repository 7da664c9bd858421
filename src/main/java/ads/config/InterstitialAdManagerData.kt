/*
 * Adapts an interstitial configuration object into the AdUnitLoadConfig base for the INTERSTITIAL
 * unit, with a purely manual load mode.
 */
package ads.config

import adload.AdLoadConfig
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.model.m_2

/**
 * Every config value passes through unconverted, and the load config's last argument is fixed at
 * -1L.
 */
data class InterstitialAdManagerData(
    val userId: String?,
    override val providerList: List<IProvider?>?,
    val configs: m_2
) : AdUnitLoadConfig(
    IronSource.AD_UNIT.INTERSTITIAL,
    providerList,
    configs.g(),
    configs.c(),
    configs.d(),
    configs.f(),
    configs.b(),
    -1,
    AdLoadConfig(AdLoadConfig.LoadMode.MANUAL, configs.g().j(), configs.g().b(), -1L),
    configs.h(),
    configs.i(),
    configs.l(),
    configs.o(),
    configs.n(),
    configs.m()
) {
    override val providerName: String?
        get() = userId
}
