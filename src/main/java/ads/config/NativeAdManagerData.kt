/*
 * Adapts a native-ad configuration object into the AdUnitLoadConfig base for the NATIVE_AD unit,
 * with a manual load mode and -1L as the load config's last argument.
 */
package ads.config

import adload.AdLoadConfig
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.model.n_2

/**
 * configs.c() is integer-divided by 1000, so 1999 passes 1.
 */
data class NativeAdManagerData(
    val userId: String?,
    override val providerList: List<IProvider?>?,
    val configs: n_2
) : AdUnitLoadConfig(
    IronSource.AD_UNIT.NATIVE_AD,
    providerList,
    configs.d(),
    configs.b(),
    (configs.c() / 1000).toInt(),
    configs.a(),
    configs.f(),
    -1,
    AdLoadConfig(AdLoadConfig.LoadMode.MANUAL, configs.d().j(), configs.d().b(), -1L),
    configs.h(),
    configs.i(),
    configs.j(),
    configs.m(),
    configs.l(),
    configs.k()
) {
    override val providerName: String?
        get() = userId
}
