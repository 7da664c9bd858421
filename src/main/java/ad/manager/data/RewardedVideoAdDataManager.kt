/*
 * Wraps a rewarded-video configuration as base ad-manager data. It also takes a flag that chooses
 * the load mode passed to LoadConfig. Unlike the other variants, it forwards configs.c() instead
 * of -1, and it accepts a list of any element type. The flag takes part in equality and hashing.
 */
package ad.manager.data

import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.model.v
import loading.LoadConfig
import loading.LoadConfig.LoadMode

/**
 * The load mode is picked in order. With isManual true it is MANUAL whatever the config says.
 * Otherwise, if configs.k().e() is true it is AUTOMATIC_LOAD_WHILE_SHOW. If that is false too, it
 * is AUTOMATIC_LOAD_AFTER_CLOSE.
 */
class RewardedVideoAdDataManager(override val userId: String?, override val providerList: List<*>?, val configs: v, val isManual: Boolean) : BaseAdManagerData(
    IronSource.AD_UNIT.REWARDED_VIDEO, providerList, configs.k(), configs.g(), configs.h(),
    configs.j(), configs.b(), configs.c(),
    LoadConfig(
        if (isManual) LoadMode.MANUAL else if (configs.k().e()) LoadMode.AUTOMATIC_LOAD_WHILE_SHOW else LoadMode.AUTOMATIC_LOAD_AFTER_CLOSE,
        configs.k().j(), configs.k().b(), -1
    ),
    configs.l(), configs.m(), configs.f(), configs.q(), configs.p(), configs.o()
) {


    override fun toString(): String {
        return "RewardedVideoAdDataManager(userId=$userId, providerList=$providerList, configs=$configs, isManual=$isManual)"
    }

    /**
     * isManual is compared last, so two instances with identical user, list and configs still
     * differ when only the flag differs.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RewardedVideoAdDataManager) return false
        if (userId != other.userId) return false
        if (providerList != other.providerList) return false
        if (configs != other.configs) return false
        return isManual == other.isManual
    }

    override fun hashCode(): Int {
        var result = userId?.hashCode() ?: 0
        result = 31 * result + (providerList?.hashCode() ?: 0)
        result = 31 * result + configs.hashCode()
        // Adds 1 for a manual instance and 0 otherwise, keeping the hash in step with equals.
        result = 31 * result + (if (isManual) 1 else 0)
        return result
    }
}
