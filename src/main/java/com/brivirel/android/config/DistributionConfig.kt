package com.brivirel.android.config

import com.google.gson.annotations.SerializedName

/**
 * The configs ([Config] or [AppConfig]) of one distribution type, one per premium configuration.
 */
class DistributionConfig<T> {
    @SerializedName("distribution_type")
    var distributionType: DistributionType? = null

    @SerializedName("configs")
    var configs: List<T> = emptyList()
}
