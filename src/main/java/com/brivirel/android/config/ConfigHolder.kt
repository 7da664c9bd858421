package com.brivirel.android.config

import com.google.gson.annotations.SerializedName

/**
 * The parsed platforms config (asset platforms_config.json): app settings and module configs per
 * distribution type. The distribution type in use is set from the app's infrastructure provider.
 */
class ConfigHolder {
    @SerializedName("app")
    var appConfigs: ArrayList<DistributionConfig<AppConfig>>? = null

    @SerializedName("platforms")
    var platformDistributionConfigs: ArrayList<DistributionConfig<Config>>? = null

    @Transient
    var distributionType: DistributionType = DistributionType.GOOGLE
}
