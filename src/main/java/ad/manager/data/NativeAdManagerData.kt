/*
 * Wraps a native-ad configuration object as base ad-manager data for the native ad unit, with a
 * manual load mode and -1 in the reload slot. Two instances are equal when the user id, provider
 * list and configuration are equal, and the hash is computed from those same three.
 */
package ad.manager.data

import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.model.n_2
import loading.LoadConfig
import loading.LoadConfig.LoadMode

/**
 * As in the banner variant, configs.c() is divided by 1000 and truncated to Int, so 1500 gives 1.
 * Every other value is passed as read.
 */
class NativeAdManagerData(override val userId: String?, override val providerList: List<String?>?, val configs: n_2) : BaseAdManagerData(
    IronSource.AD_UNIT.NATIVE_AD, providerList, configs.d(), configs.b(), (configs.c() / 1000).toInt(), configs.a(),
    configs.f(), -1,
    LoadConfig(
        LoadMode.MANUAL, configs.d().j(), configs.d().b(), -1
    ),
    configs.h(), configs.i(), configs.j(), configs.m(), configs.l(), configs.k()
) {


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NativeAdManagerData) return false

        if (userId != other.userId) return false
        if (providerList != other.providerList) return false
        if (configs != other.configs) return false

        return true
    }

    /**
     * Null userId or providerList contribute 0, matching equals, which treats two nulls as equal.
     */
    override fun hashCode(): Int {
        var result = userId?.hashCode() ?: 0
        result = 31 * result + (providerList?.hashCode() ?: 0)
        result = 31 * result + configs.hashCode()
        return result
    }

    override fun toString(): String {
        return "NativeAdManagerData(userId=$userId, providerList=$providerList, configs=$configs)"
    }
}
