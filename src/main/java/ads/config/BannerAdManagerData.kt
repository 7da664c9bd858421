/*
 * Adapts a banner configuration object into the AdUnitLoadConfig base for the BANNER unit, using a
 * manual load mode with automatic reload.
 */
package ads.config

import adload.AdLoadConfig
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.model.h_2

/**
 * configs.b() is integer-divided by 1000 before toInt, so 2500 passes 2, while configs.i() is
 * multiplied by 1000L for the reload value.
 */
data class BannerAdManagerData(
    val userId: String?,
    override val providerList: List<IProvider?>?,
    val configs: h_2
) : AdUnitLoadConfig(
    IronSource.AD_UNIT.BANNER,
    providerList,
    configs.d(),
    configs.a(),
    (configs.b() / 1000).toInt(),
    configs.c(),
    configs.g(),
    -1,
    AdLoadConfig(AdLoadConfig.LoadMode.MANUAL_WITH_AUTOMATIC_RELOAD, configs.d().j(), configs.d().b(), 1000L * configs.i()),
    configs.e(),
    configs.f(),
    configs.l(),
    configs.o(),
    configs.n(),
    configs.m()
) {
    override val providerName: String?
        get() = userId
}
