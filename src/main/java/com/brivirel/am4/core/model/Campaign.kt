/*
 * Gson model of a campaign. `campaign_name` is nullable, and the importance, targeting and
 * `action_groups` lists are read from their JSON keys.
 */
package com.brivirel.am4.core.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class Campaign(
    val id: String,
    @SerializedName("campaign_name") val campaignName: String?,
    val importance: List<Importance>,
    val targeting: List<Targeting>,
    @SerializedName("action_groups") val actionGroups: List<ActionGroup>
)
