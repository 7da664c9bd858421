/*
 * Wraps an interstitial configuration object as base ad-manager data. It uses a manual load mode,
 * and -1 goes both to the reload slot and to the base argument that the rewarded variant fills
 * from its configuration. Equality and hashing use only the user id, provider list and
 * configuration.
 */
package ad.manager.data

import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.model.m_2
import loading.LoadConfig
import loading.LoadConfig.LoadMode

/**
 * Unlike the banner and native variants, the configs.d() value is passed unchanged rather than
 * divided by 1000.
 */
class InterstitialAdManagerData(override val userId: String?, override val providerList: List<String?>?, val configs: m_2) : BaseAdManagerData(
    IronSource.AD_UNIT.INTERSTITIAL, providerList, configs.g(), configs.c(), configs.d(), configs.f(), configs.b(),
    -1,
    LoadConfig(
        LoadMode.MANUAL, configs.g().j(), configs.g().b(), -1
    ),
    configs.h(), configs.i(),configs.l(), configs.o(), configs.n(), configs.m()
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InterstitialAdManagerData) return false
        if (userId != other.userId) return false
        if (providerList != other.providerList) return false
        if (configs != other.configs) return false
        return true
    }

    /**
     * Combines userId, providerList and configs with the usual 31 multiplier, using 0 for null
     * fields to stay consistent with equals.
     */
    override fun hashCode(): Int {
        var result = userId?.hashCode() ?: 0
        result = 31 * result + (providerList?.hashCode() ?: 0)
        result = 31 * result + configs.hashCode()
        return result
    }

    override fun toString(): String {
        return "InterstitialAdManagerData(userId=$userId, providerList=$providerList, configs=$configs)"
    }
}
