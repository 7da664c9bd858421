/*
 * Wraps a banner configuration object as base ad-manager data. The constructor passes the banner
 * ad unit, the provider list and values read from the configuration, along with a load config in
 * manual mode with automatic reload. Equality and hashing use only the user id, provider list and
 * configuration.
 */
package ad.manager.data

import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.model.h_2
import loading.LoadConfig
import loading.LoadConfig.LoadMode

/**
 * The reload value passed to LoadConfig is 1000L times configs.i(), so 30 becomes 30000. The
 * configs.b() value is divided by 1000 and truncated to Int, so 2500 yields 2.
 */
class BannerAdManagerData(override val userId: String?, override val providerList: List<String?>?, val configs: h_2) : BaseAdManagerData(
    IronSource.AD_UNIT.BANNER, providerList, configs.d(), configs.a(), (configs.b() / 1000).toInt(), configs.c(), configs.g(), -1,
    LoadConfig(
        LoadMode.MANUAL_WITH_AUTOMATIC_RELOAD, configs.d().j(), configs.d().b(), 1000L * configs.i()
    ), configs.e(), configs.f(), configs.l(), configs.o(), configs.n(), configs.m()
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BannerAdManagerData) return false

        if (userId != other.userId) return false
        if (providerList != other.providerList) return false
        if (configs != other.configs) return false

        return true
    }

    /**
     * Mixes the same three fields that equals compares, counting a null user id or list as 0, so
     * equal instances hash alike.
     */
    override fun hashCode(): Int {
        var result = userId?.hashCode() ?: 0
        result = 31 * result + (providerList?.hashCode() ?: 0)
        result = 31 * result + configs.hashCode()
        return result
    }

    override fun toString(): String {
        return "BannerAdManagerData(userId=$userId, providerList=$providerList, configs=$configs)"
    }
}
